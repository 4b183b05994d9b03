/*
 * Serializes WSSendMessage as a JSON object of jsonrpc, id and params, delegating each value to an
 * adapter that Moshi resolves once. When reading, a bit mask records the keys present. With every
 * key present the normal constructor runs; otherwise a reflectively found defaults constructor,
 * stored after its first lookup, fills in what is absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage

@StabilityInferred(parameters = 0)
class WSSendMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WSSendMessage>() {
    /**
     * selectName yields 0 for jsonrpc, 1 for id, 2 for params, and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "jsonrpc")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")

    private val nullableSendMessageAdapter: JsonAdapter<SendMessage?> = moshi.adapter<SendMessage?>(SendMessage::class.java, emptySet(),
            "params")

    @Volatile
    private var constructorRef: Constructor<WSSendMessage>? = null

    override fun fromJson(reader: JsonReader): WSSendMessage {
        var result: WSSendMessage? = null
        // Each bit set means "use the default"; reading jsonrpc, id or params clears bit 0, 1 or 2
        // respectively.
        var mask0 = -1
        var jsonrpc: String? = null
        var id: Long? = null
        var params: SendMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null jsonrpc value throws, while an omitted key leaves the default of
                    // "2.0" in effect.
                    jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A repeated key overwrites the earlier value; its bit is simply cleared
                    // again.
                    params = nullableSendMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"jsonrpc":"2.0","params":{}} clears bits 0 and 2, giving 0xfffffffa, so id
        // still needs its default and the reflective branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = WSSendMessage(
                jsonrpc = jsonrpc as String,
                id = id,
                params = params
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WSSendMessage> = this.constructorRef ?:
                WSSendMessage::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, SendMessage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            result = localConstructor.newInstance(
                jsonrpc,
                id,
                params,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: WSSendMessage?) {
        if (value_ == null) {
            // Null is rejected; callers that want null written must use nullSafe() on this
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("params")
        nullableSendMessageAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WSSendMessage)"
}
