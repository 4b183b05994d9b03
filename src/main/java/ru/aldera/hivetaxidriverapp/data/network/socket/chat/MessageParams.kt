/*
 * Wraps one Message object under the JSON key message.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message

@JsonClass(generateAdapter = true)
class MessageParams(
    @Json(name = "message") val message: Message
)
