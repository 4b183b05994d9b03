/*
 * Common JSON-RPC 2.0 envelope fields shared by every chat frame type.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

sealed class WsChatMessage(
    val jsonrpc: String = "2.0",
    val id: Long? = null,
    val method: String? = null
)
