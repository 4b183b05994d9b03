package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Wraps one flag that says whether location is enabled.
 */
class BusLocationStatus(val isLocationEnabled: Boolean)
