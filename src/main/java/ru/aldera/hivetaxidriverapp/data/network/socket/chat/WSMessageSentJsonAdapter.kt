/*
 * Maps WSMessageSent to and from JSON using per-field adapters from Moshi. Reading walks the
 * object once, stores each known value in a local and notes in mask0 which keys appeared. The
 * result comes from the ordinary constructor if all keys appeared, and otherwise from the cached
 * default-argument constructor, so missing keys get their Kotlin defaults. Writing always names
 * jsonrpc, id and params.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessageSent

class WSMessageSentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WSMessageSent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nullableMessageSentAdapter: JsonAdapter<MessageSent?> =
      moshi.adapter(MessageSent::class.java, emptySet(), "params")

  @Volatile
  private var constructorRef: Constructor<WSMessageSent>? = null

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("WSMessageSent").append(')')
  }

  public override fun fromJson(reader: JsonReader): WSMessageSent {
    var jsonrpc: String? = null
    var id: Long? = null
    var params: MessageSent? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value; its mask bit is simply
      // cleared twice.
      when (reader.selectName(options)) {
        0 -> {
          jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // A JSON null here yields null with bit 2 cleared, giving the same id as an absent key.
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          params = nullableMessageSentAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -8) {
      return WSMessageSent(
        jsonrpc = jsonrpc as String,
        id = id,
        params = params
      )
    } else {
      val localConstructor: Constructor<WSMessageSent> = this.constructorRef ?:
          WSMessageSent::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, MessageSent::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: {"id":5} leaves mask0 at -1 and not 2 = -3. The set bits 1 and 4 tell the
      // constructor to default jsonrpc to "2.0" and params to null, and the trailing null fills
      // the marker slot.
      return localConstructor.newInstance(jsonrpc, id, params, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WSMessageSent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value_.jsonrpc)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("params")
    nullableMessageSentAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
