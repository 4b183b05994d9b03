/*
 * Wraps a list of Message values carried under the JSON key "messages".
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagesFound(
    val messages: List<Message>
)
