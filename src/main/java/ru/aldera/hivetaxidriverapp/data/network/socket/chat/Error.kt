/*
 * Pairs a numeric error code with its message text.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Error(
    val code: Int,
    val message: String
)
