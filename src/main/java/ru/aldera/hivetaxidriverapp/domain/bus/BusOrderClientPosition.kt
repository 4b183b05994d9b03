package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Holds an order id, then longitude before latitude, and a string timestamp.
 */
class BusOrderClientPosition(val orderId: Long, val longitude: Double, val latitude: Double, val timestamp: String)
