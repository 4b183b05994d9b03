package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Identifies the offer by a String id rather than a Long.
 */
class BusOrderOfferExpired(val offerId: String)
