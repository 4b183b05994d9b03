/*
 * Reads and writes WSError JSON, where error is required and jsonrpc may be omitted to take its
 * constructor default. While reading, a bit mask records which defaulted parameters were present;
 * if all were, the normal constructor is called, otherwise a reflectively found defaults
 * constructor fills the gaps. That constructor is looked up once and cached.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WSErrorJsonAdapter(moshi: Moshi) : JsonAdapter<WSError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val errorAdapter: JsonAdapter<Error> =
        moshi.adapter(Error::class.java, emptySet(), "error")

    /**
     * Volatile so a constructor cached by one thread is seen by others; it is only set, never
     * cleared.
     */
    @Volatile
    private var constructorRef: Constructor<WSError>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(WSError)"
    }

    override fun fromJson(reader: JsonReader): WSError {
        var jsonrpc: String? = null
        var error: Error? = null

        // All bits start set; bit 0 still set means jsonrpc was absent and should take its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jsonrpc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    // Clearing bit 0 marks jsonrpc as supplied, so a complete object ends with
                    // mask 0xfffffffe.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    error = errorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("error", "error", reader)
                }
            }
        }

        reader.endObject()

        // Example: {"jsonrpc":"2.0","error":{...}} gives 0xfffffffe and the direct constructor;
        // {"error":{...}} keeps -1 and takes the reflective path.
        return if (mask == 0xfffffffe.toInt()) {
            WSError(
                jsonrpc as String,
                error
                    ?: throw Util.missingProperty("error", "error", reader)
            )
        } else {
            val localConstructorRef = constructorRef.run {
                if (this == null) {
                    constructorRef = WSError::class.java.getDeclaredConstructor(
                        String::class.java,
                        Error::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                }
                return@run constructorRef!!
            }

            // Kotlin's defaults constructor takes the mask plus a null marker; with bit 0 set it
            // ignores the null jsonrpc and uses 2.0.
            localConstructorRef.newInstance(
                jsonrpc,
                error ?: throw Util.missingProperty("error", "error", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, wsError: WSError?) {
        if (wsError == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, wsError.jsonrpc)
        writer.name("error")
        errorAdapter.toJson(writer, wsError.error)
        writer.endObject()
    }
}
