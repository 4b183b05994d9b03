package ru.aldera.hivetaxidriverapp.domain.bus

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

/**
 * Holds one WS_Address, which may be null.
 */
class BusReturnTripGet(val address: WS_Address?)
