/*
 * Chat event carrying found messages, with method fixed to "chat.messagesFound"; jsonrpc defaults
 * to "2.0", and id and params default to null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesFound

@JsonClass(generateAdapter = true)
class WSMessagesFound(
	jsonrpc: String = "2.0",
	id: Long? = null,
	val params: MessagesFound? = null,
) : WsChatMessage(
	jsonrpc = jsonrpc,
	id = id,
	method = "chat.messagesFound",
)
