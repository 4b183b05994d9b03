/*
 * Exception for an order ID that has no joined chat.
 */
package ru.aldera.hivetaxidriverapp.data

class JoinedChatNotFoundException(orderId: Long)
    : IllegalArgumentException("Chat for order with ID %s was not found".format(orderId))
