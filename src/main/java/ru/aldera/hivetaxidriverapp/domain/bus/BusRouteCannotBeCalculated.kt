package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Wraps a non-null message string and has no other fields.
 */
class BusRouteCannotBeCalculated(val message: String)
