/*
 * Immutable holder for a nullable list of WS_Option values.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Option

class BusCarOptionsGet (val options: ArrayList<WS_Option>?)
