package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Событие ошибки взятия заказа
 * @param message сообщение ошибки
 */
class BusTakeOrderError(val message: String)
