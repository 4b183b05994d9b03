/*
 * Carries only an order id, with no other fields or behaviour.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

class BusLeaveSubmissionAddress(val orderId: Long)
