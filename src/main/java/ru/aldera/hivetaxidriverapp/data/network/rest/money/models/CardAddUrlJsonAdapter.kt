/*
 * Converts CardAddUrl to and from JSON with Moshi's streaming reader and writer. fromJson matches
 * keys against a prepared options table, hands the value to Moshi's String adapter and skips
 * unknown keys. It builds the object only after endObject. toJson writes the single url key.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardAddUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardAddUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = "GeneratedJsonAdapter(CardAddUrl)"

  override fun fromJson(reader: JsonReader): CardAddUrl {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal JSON null for url throws here at once instead of being treated as an absent
        // key.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // url can only be null here if the key never appeared, so an input of {} throws
    // missingProperty.
    return CardAddUrl(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardAddUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
