package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Событие с предложением выгрузки по заказу
 * @param orderId номер заказа
 */
class BusSuggestDischarging(val orderId: Long)
