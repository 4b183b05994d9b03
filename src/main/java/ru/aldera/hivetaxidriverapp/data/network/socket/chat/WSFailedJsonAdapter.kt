/*
 * Reads and writes WSFailed as a JSON object that carries no fields. Every incoming key and its
 * value are skipped, a WSFailed built with no arguments is returned, and writing emits an empty
 * object.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WSFailedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WSFailed>() {
  /**
   * With no names listed, selectName returns -1 for each key, so each one goes to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("WSFailed").append(')')
  }

  public override fun fromJson(reader: JsonReader): WSFailed {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WSFailed()
  }

  public override fun toJson(writer: JsonWriter, value_: WSFailed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
