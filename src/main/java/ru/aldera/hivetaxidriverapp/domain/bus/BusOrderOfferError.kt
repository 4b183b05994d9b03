package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Holds an Int error code with an optional, nullable message string.
 */
class BusOrderOfferError(val code: Int, val message: String?)
