package ru.aldera.hivetaxidriverapp.domain.bus

import app.domain.store.QuanetroState

/**
 * Has the same shape as BusOrderAdded: a QuanetroState plus an Int channel.
 */
class BusOrderUpdated(val order: QuanetroState, val channel: Int)
