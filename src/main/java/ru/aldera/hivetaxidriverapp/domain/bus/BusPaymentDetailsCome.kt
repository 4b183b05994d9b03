package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Has four nullable fields: kind, comment, submission address and an Int error.
 */
class BusPaymentDetailsCome(val kind: String?, val comment: String?, val orderSubmissionAddress: String?, val error: Int?)
