package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Wraps one flag that tells whether return trip is enabled.
 */
class BusReturnTripUpdated(val returnTripEnabled: Boolean)
