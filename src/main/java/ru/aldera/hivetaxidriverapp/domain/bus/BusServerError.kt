package ru.aldera.hivetaxidriverapp.domain.bus

import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError

/**
 * Wraps one non-null ServerError instance and adds no behaviour.
 */
class BusServerError(val serverError: ServerError) {
}
