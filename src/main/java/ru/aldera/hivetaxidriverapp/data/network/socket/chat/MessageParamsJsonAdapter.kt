/*
 * Reads and writes MessageParams as a JSON object holding one required message entry, delegating
 * the nested object to the Message adapter obtained from Moshi. Reading skips unknown keys and
 * throws when message is null or absent; writing emits only that key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message

class MessageParamsJsonAdapter(moshi: Moshi) : JsonAdapter<MessageParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * Resolved once at construction, so Moshi must be able to build a Message adapter when this
     * adapter is created.
     */
    private val messageAdapter: JsonAdapter<Message> =
        moshi.adapter(Message::class.java, emptySet(), "message")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MessageParams)"
    }

    override fun fromJson(reader: JsonReader): MessageParams {
        var message: Message? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated message key replaces the earlier value; an explicit null throws.
                    message = messageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }
            }
        }

        reader.endObject()

        if (message == null)
            throw Util.missingProperty("message", "message", reader)

        return MessageParams(message)
    }

    override fun toJson(writer: JsonWriter, messageParams: MessageParams?) {
        // A null value throws; use nullSafe() for nullable fields.
        if (messageParams == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, messageParams.message)
        writer.endObject()
    }
}
