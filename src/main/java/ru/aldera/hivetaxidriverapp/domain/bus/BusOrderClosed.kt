package ru.aldera.hivetaxidriverapp.domain.bus

import app.model3.Receipt

/**
 * Holds an order id and an Int status; the receipt is optional and null by default.
 */
class BusOrderClosed(val orderId: Long, val status: Int, val receipt: Receipt? = null)
