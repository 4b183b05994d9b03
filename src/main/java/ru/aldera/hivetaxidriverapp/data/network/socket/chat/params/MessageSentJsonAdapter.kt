/*
 * Reads and writes MessageSent for Moshi as an object with one messageId key. fromJson skips any
 * other keys and rejects a JSON null messageId at once. It throws after the object closes if the
 * key never appeared. toJson refuses a null value instead of writing JSON null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageSentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "messageId")

  override fun fromJson(reader: JsonReader): MessageSent {
    var messageId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 only for messageId, the sole entry in options, and -1 for every
        // other key.
        0 -> messageId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("messageId", "messageId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With duplicate messageId keys, the last one read is kept.
    return MessageSent(
        messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageSent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    intAdapter.toJson(writer, value_.messageId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MessageSent)"
}
