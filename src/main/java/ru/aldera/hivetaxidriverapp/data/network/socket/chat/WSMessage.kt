/*
 * Chat event with method fixed to "chat.messageReceived"; jsonrpc defaults to "2.0", and id and
 * params default to null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WSMessage(
	jsonrpc: String = "2.0",
	id: Long? = null,
	val params: MessageParams? = null,
) : WsChatMessage(
	jsonrpc = jsonrpc,
	id = id,
	method = "chat.messageReceived",
)
