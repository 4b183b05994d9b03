/*
 * Converts MessagesRead to and from a JSON object whose single required key, "messagesIds", holds
 * an array of integers. Reading scans the keys in any order and ignores the unknown ones. Only the
 * last "messagesIds" value is kept. A null value or a missing key ends in an exception instead of
 * an empty list. Writing produces one key followed by the list as serialized by the element
 * adapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessagesReadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessagesRead>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("messagesIds")

    /**
     * Int::class.javaObjectType gives the boxed Integer type, which a Java generic List element
     * must be.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType
            ),
            setOf(),
            "messagesIds"
        )

    /**
     * For example, {"messagesIds":[3,7]} gives MessagesRead([3, 7]), while {"messagesIds":null}
     * throws the unexpected-null error rather than the missing-property error.
     */
    override fun fromJson(reader: JsonReader): MessagesRead {
        reader.beginObject()
        var messagesIds: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the list adapter means the JSON value was null, which is
                    // rejected here at once.
                    messagesIds = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "messagesIds",
                            "messagesIds",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // This check is reached only after endObject, so a missing key is reported with the reader
        // positioned past the object.
        if (messagesIds != null) {
            return MessagesRead(messagesIds = messagesIds)
        } else {
            throw Util.missingProperty("messagesIds", "messagesIds", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessagesRead?) {
        // Writing null throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messagesIds")
        listOfIntAdapter.toJson(writer, value_.messagesIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessagesRead)"
}
