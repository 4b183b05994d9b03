package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Wraps a single non-null text string with no other state.
 */
class BusPushNotification(val text: String)
