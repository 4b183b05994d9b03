/*
 * Chat socket request whose method is fixed to chat.sendMessage, with jsonrpc defaulting to "2.0"
 * and id and params defaulting to null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class WSSendMessage(
    jsonrpc: String = "2.0",
    id: Long? = null,
    val params: SendMessage? = null
) : WsChatMessage(jsonrpc = jsonrpc, id = id, method = "chat.sendMessage")
