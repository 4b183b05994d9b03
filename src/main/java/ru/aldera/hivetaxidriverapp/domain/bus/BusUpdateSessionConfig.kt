package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Событие на обновление настроек конфигурации сессии
 * @param isNewParameters - признак новых параметров
 */
class BusUpdateSessionConfig(val isNewParameters : Boolean)
