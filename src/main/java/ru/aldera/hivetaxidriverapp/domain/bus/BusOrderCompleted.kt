package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Carries only the id of the completed order.
 */
class BusOrderCompleted(val orderId: Long)
