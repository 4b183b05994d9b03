/*
 * Converts HistoryItem to and from a JSON object with Moshi, using a string adapter for
 * completedDt and a BigDecimal adapter for ordersCost. Both fields are required. Reading throws if
 * either one is JSON null or missing, and unrecognised keys are skipped.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class HistoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryItem>() {

    /**
     * Positions 0 and 1 here correspond to the branches in fromJson, so the order must stay in
     * step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("completedDt",
            "ordersCost")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "completedDt")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "ordersCost")

    override fun toString(): String = "GeneratedJsonAdapter(HistoryItem)"

    override fun fromJson(reader: JsonReader): HistoryItem {
        var completedDt: String? = null
        var ordersCost: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here at once, while a key that never appears is reported
                // only after the object closes.
                0 -> completedDt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("completedDt", "completedDt", reader)
                1 -> ordersCost = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ordersCost", "ordersCost", reader)
                -1 -> {
                    // Unknown keys are consumed whole, including any nested object or array in the
                    // value, so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both locals must have been set by the loop; for example, {"completedDt":"x"} on its own
        // throws for ordersCost.
        return HistoryItem(
                completedDt = completedDt ?: throw Util.missingProperty("completedDt",
                        "completedDt", reader),
                ordersCost = ordersCost ?: throw Util.missingProperty("ordersCost",
                        "ordersCost", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoryItem?) {
        // Writing a null item fails here; otherwise both keys are written in a fixed order.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completedDt")
        stringAdapter.toJson(writer, value_.completedDt)
        writer.name("ordersCost")
        bigDecimalAdapter.toJson(writer, value_.ordersCost)
        writer.endObject()
    }
}
