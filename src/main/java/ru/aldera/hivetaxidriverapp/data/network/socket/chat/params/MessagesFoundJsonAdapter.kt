/*
 * Converts MessagesFound to and from a JSON object with one required key, "messages". When
 * reading, it walks the object's keys and passes the "messages" value to a list adapter obtained
 * from the Moshi instance. Every other key is skipped, and reading fails if the key is absent or
 * null. When writing, it emits exactly that one key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessagesFoundJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessagesFound>() {

    /**
     * The prebuilt options table lets selectName return 0 for "messages" and -1 for any other
     * name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("messages")

    private val listOfMessageAdapter: JsonAdapter<List<Message>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Message::class.java
            ),
            setOf(),
            "messages"
        )

    /**
     * For example, {"messages":[],"x":1} yields an empty list, while {} throws because messages
     * stays null.
     */
    override fun fromJson(reader: JsonReader): MessagesFound {
        reader.beginObject()
        var messages: List<Message>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra fields don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key appears twice, the later value replaces the earlier one.
                    messages = listOfMessageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "messages",
                            "messages",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        if (messages != null) {
            return MessagesFound(messages = messages)
        } else {
            throw Util.missingProperty("messages", "messages", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessagesFound?) {
        // Null input is rejected; callers needing nullable output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        listOfMessageAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessagesFound)"
}
