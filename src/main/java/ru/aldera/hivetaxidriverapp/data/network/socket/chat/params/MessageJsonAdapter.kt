/*
 * Converts Message to and from JSON for Moshi by handing each field's value to an adapter obtained
 * from the shared Moshi instance. Reading collects fields into nullable locals, in any key order,
 * and builds the Message only after the object closes. A key that is missing fails with one error
 * and a key set to JSON null fails with another. Writing emits all six keys in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  /**
   * The key order here fixes the indexes that selectName returns in fromJson: 0 is id, and so on
   * up to 5 for createdAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sender", "text", "source",
      "status", "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val senderAdapter: JsonAdapter<Message.Sender> = moshi.adapter(Message.Sender::class.java,
      emptySet(), "sender")

  /**
   * This one String adapter serves text, source and status alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * The JSON form of createdAt depends on whichever DateTime adapter the shared Moshi resolves.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java, emptySet(), "createdAt")

  override fun fromJson(reader: JsonReader): Message {
    var id: Int? = null
    var sender: Message.Sender? = null
    var text: String? = null
    var source: String? = null
    var status: String? = null
    var createdAt: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, since no Message field accepts null.
        0 -> id = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> sender = senderAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sender", "sender", reader)
        2 -> text = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("text", "text", reader)
        3 -> source = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("source", "source", reader)
        4 -> status = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        5 -> createdAt = dateTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins; a key never seen leaves its local null, and
    // missingProperty throws here.
    return Message(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("sender")
    senderAdapter.toJson(writer, value_.sender)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("createdAt")
    dateTimeAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Message)"
}
