/*
 * Converts ReadMessages to and from a JSON object with the single required key "ids", an array of
 * integers. The list adapter is resolved once at construction and reused for both reading and
 * writing. Reading ignores unknown keys and throws when "ids" is null or missing. Writing always
 * emits the "ids" key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReadMessagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReadMessages>() {

    /**
     * selectName matches against this table and returns 0 for "ids" and -1 otherwise.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ids")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType
            ),
            setOf(),
            "ids"
        )

    /**
     * For example, {"ids":[1],"extra":true} yields ReadMessages([1]), and {"extra":true} throws a
     * missing-property error.
     */
    override fun fromJson(reader: JsonReader): ReadMessages {
        reader.beginObject()
        var ids: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "ids" key overwrites the earlier value.
                    ids = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "ids",
                            "ids",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        if (ids != null) {
            return ReadMessages(ids = ids)
        } else {
            throw Util.missingProperty("ids", "ids", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReadMessages?) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfIntAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadMessages)"
}
