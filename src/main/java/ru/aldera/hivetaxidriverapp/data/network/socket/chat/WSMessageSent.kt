/*
 * Chat event reporting a sent message, with method fixed to "chat.messageSent"; jsonrpc defaults
 * to "2.0", and id and params default to null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessageSent

@JsonClass(generateAdapter = true)
class WSMessageSent(
	jsonrpc: String = "2.0",
	id: Long? = null,
	val params: MessageSent? = null,
) : WsChatMessage(
	jsonrpc = jsonrpc,
	id = id,
	method = "chat.messageSent",
)
