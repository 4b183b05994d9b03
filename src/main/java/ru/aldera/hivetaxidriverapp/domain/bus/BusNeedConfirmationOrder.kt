package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Carries only the id of the order that needs confirmation.
 */
class BusNeedConfirmationOrder(val orderId: Long) {
}
