package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Marker class with no fields, so only its type carries meaning.
 */
class BusOrderOfferAccepted
