/*
 * Reads and writes a Cost as a JSON object with the single field cost and skips any other names on
 * input. fromJson collects the value and builds the Cost only after the whole object is consumed,
 * and toJson writes it back through the same BigDecimal adapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class CostJsonAdapter(moshi: Moshi) : JsonAdapter<Cost>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cost")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet<Annotation>(), "cost")

  public override fun fromJson(reader: JsonReader): Cost {
    var cost: BigDecimal? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for cost throws unexpectedNull; if cost appears more than once, the last
        // value wins.
        0 -> cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent cost fails here with missingProperty, after endObject has consumed the whole
    // object.
    return Cost(
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Cost?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cost")
    bigDecimalAdapter.toJson(writer, value.cost)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Cost)"
}
