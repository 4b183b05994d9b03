/*
 * Converts SendMessage to and from a JSON object whose only required key is "text". Reading loops
 * over every key and hands "text" to a String adapter taken from Moshi. Unknown keys are
 * discarded, and a null or absent "text" raises an exception. Writing emits the object with that
 * one key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendMessage>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("text")

    /**
     * The adapter is looked up once here instead of on every call.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            setOf(),
            "text"
        )

    /**
     * For example, {"text":"hi"} yields SendMessage("hi"), while {"text":null} throws at the elvis
     * before the missing-key check is reached.
     */
    override fun fromJson(reader: JsonReader): SendMessage {
        reader.beginObject()
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "text",
                            "text",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        if (text != null) {
            return SendMessage(text = text)
        } else {
            throw Util.missingProperty("text", "text", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SendMessage?) {
        // Null values are refused, so nullable writes need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendMessage)"
}
