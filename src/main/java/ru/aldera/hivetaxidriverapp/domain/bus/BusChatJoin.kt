/*
 * Pairs an order id with a chat URL string, both non-null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

class BusChatJoin(val orderId: Long, val chatUrl: String)
