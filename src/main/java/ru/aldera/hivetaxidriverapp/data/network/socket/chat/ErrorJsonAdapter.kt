/*
 * Converts Error objects to and from JSON objects with required code and message fields,
 * delegating each value to Moshi's Int and String adapters. Unknown keys are skipped while
 * reading, and any required field that is null or absent raises an exception.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    /**
     * Option indices 0 and 1 select the code and message branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(Error)"

    override fun fromJson(reader: JsonReader): Error {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for code throws rather than becoming zero.
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }
            }
        }

        reader.endObject()

        // Checked after endObject so the whole object is consumed first; code is checked before
        // message, so an object missing both reports code.
        if (code == null)
            throw Util.missingProperty("code", "code", reader)

        if (message == null)
            throw Util.missingProperty("message", "message", reader)

        return Error(code, message)
    }

    override fun toJson(writer: JsonWriter, error: Error?) {
        // Nullable writes need the adapter wrapped with nullSafe().
        if (error == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, error.code)
        writer.name("message")
        stringAdapter.toJson(writer, error.message)
        writer.endObject()
    }
}
