package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Wraps one enabled flag and has no behaviour.
 */
class BusPrinonoServiceStatus(val enabled: Boolean) {
}
