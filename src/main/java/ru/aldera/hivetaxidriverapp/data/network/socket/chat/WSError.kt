/*
 * Carries an Error with a jsonrpc version defaulting to 2.0.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WSError(
    jsonrpc: String = "2.0",
    val error: Error
) : WsChatMessage(jsonrpc)
