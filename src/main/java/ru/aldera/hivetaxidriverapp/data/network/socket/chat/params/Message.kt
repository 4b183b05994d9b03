/*
 * Chat message payload for the socket, with a nested sender; Moshi reads and writes it through the
 * adapter classes in this package.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Message(
    val id: Int,
    val sender: Sender,
    val text: String,
    val source: String,
    val status: String,
    val createdAt: DateTime
) {

    /**
     * Known values for source, which is a plain String, so other values still parse.
     */
    companion object {

        const val SOURCE_DRIVER = "Driver"
        const val SOURCE_PASSENGER = "Passenger"
        const val SOURCE_SYSTEM = "System"
    }

    @JsonClass(generateAdapter = true)
    data class Sender(
        val id: Long,
        val fullName: String? = null,
        val callSign: String? = null
    )
}
