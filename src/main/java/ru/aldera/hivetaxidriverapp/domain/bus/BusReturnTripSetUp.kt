package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Carries only a success flag for the outcome of the set-up.
 */
class BusReturnTripSetUp(val isSuccess: Boolean)
