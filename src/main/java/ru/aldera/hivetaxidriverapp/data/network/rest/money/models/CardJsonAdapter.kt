/*
 * Reads and writes Card JSON with Moshi's streaming API, using one String adapter for both id and
 * pan. Keys may arrive in any order, and unknown keys are skipped. Both fields must be present and
 * non-null. Explicit nulls are caught inside the loop, and missing keys are caught after
 * endObject.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Card>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pan")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(Card)"

  override fun fromJson(reader: JsonReader): Card {
    var id: String? = null
    var pan: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for id and 1 for pan, or -1 for any other
      // key. A repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> pan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"a"} the loop ends with pan still null, so missingProperty reports pan.
    return Card(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        pan = pan ?: throw Util.missingProperty("pan", "pan", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Card?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("pan")
    stringAdapter.toJson(writer, value_.pan)
    writer.endObject()
  }
}
