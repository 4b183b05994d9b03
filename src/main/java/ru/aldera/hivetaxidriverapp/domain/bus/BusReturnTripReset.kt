package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Carries only a success flag for the outcome of the reset.
 */
class BusReturnTripReset(val isSuccess: Boolean)
