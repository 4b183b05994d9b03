/*
 * Message with jsonrpc 2.0 that declares no fields of its own.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WSFailed : WsChatMessage("2.0")
