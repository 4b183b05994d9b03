package ru.aldera.hivetaxidriverapp.domain.bus

import app.domain.store.QuanetroState

/**
 * Pairs a QuanetroState with an Int channel, the same shape as BusOrderUpdated.
 */
class BusOrderAdded(val order: QuanetroState, val channel: Int)
