package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Carries only an Int channel, matching the channel field in the order holders.
 */
class BusOrderViewUnapply(val channel: Int)
