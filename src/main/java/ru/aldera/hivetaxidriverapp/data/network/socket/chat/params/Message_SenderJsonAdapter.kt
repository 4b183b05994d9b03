/*
 * Reads and writes Message.Sender for Moshi. fullName and callSign have default values, so
 * fromJson records in a bit mask which of them appeared. When either is absent, it calls the
 * Kotlin default-arguments constructor through reflection so that the data class defaults apply.
 * That constructor is looked up once and cached. id is required and non-null, and toJson writes
 * all three keys, with null for missing names.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Message_SenderJsonAdapter(moshi: Moshi) : JsonAdapter<Message.Sender>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "fullName", "callSign")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by fullName and callSign; unlike the id adapter, it passes JSON null through.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fullName")

  @Volatile
  private var constructorRef: Constructor<Message.Sender>? = null

  override fun fromJson(reader: JsonReader): Message.Sender {
    var id: Long? = null
    var fullName: String? = null
    var callSign: String? = null
    // All bits start set, meaning "use the default". Value 2 marks fullName and value 4 marks
    // callSign, and each is cleared when its key is read, even when the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          fullName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          callSign = nullableStringAdapter.fromJson(reader)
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
    // -7 is -1 with the 2 and 4 bits cleared, so both optional keys were present and the plain
    // constructor suffices. For example, reading only fullName leaves -3 and takes the reflective
    // path.
    if (mask0 == -7) {
      return Message.Sender(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          fullName = fullName,
          callSign = callSign
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The Int parameter takes the mask and the marker parameter takes null, as in the call
        // below.
        localConstructor = Message.Sender::class.java.getDeclaredConstructor(Long::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          fullName,
          callSign,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Message.Sender?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.name("callSign")
    nullableStringAdapter.toJson(writer, value_.callSign)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Message.Sender)"
}
