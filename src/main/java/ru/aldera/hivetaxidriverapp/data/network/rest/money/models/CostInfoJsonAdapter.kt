/*
 * Converts a CostInfo to and from a JSON object with Moshi. Each property is read or written
 * through a delegate adapter that is fetched once from the supplied Moshi instance. Reading
 * collects fields into local nullable variables, in any key order, and skips unknown keys. It then
 * builds CostInfo and fails if a required field never appeared. Writing emits all five keys in a
 * fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class CostInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CostInfo>() {

    /**
     * The position of each name here must match the when-branches in fromJson, from "total" at 0
     * to "subsidised" at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "bonuses",
            "modifierValue", "commission", "subsidised")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "total")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "bonuses")

    /**
     * Kept apart from bigDecimalAdapter because commission may be JSON null while total may not,
     * even though both read BigDecimal.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "commission")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "subsidised")

    override fun toString(): String = "GeneratedJsonAdapter(CostInfo)"

    override fun fromJson(reader: JsonReader): CostInfo {
        var total: BigDecimal? = null
        var bonuses: String? = null
        var modifierValue: String? = null
        var commission: BigDecimal? = null
        var subsidised: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for total throws here at once, while a key that is simply
                // absent is caught only after endObject.
                0 -> total = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                // bonuses and modifierValue share one nullable string adapter, so a JSON null
                // leaves them null without error.
                1 -> bonuses = nullableStringAdapter.fromJson(reader)
                2 -> modifierValue = nullableStringAdapter.fromJson(reader)
                3 -> commission = nullableBigDecimalAdapter.fromJson(reader)
                4 -> subsidised = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subsidised", "subsidised", reader)
                -1 -> {
                    // selectName returns -1 for keys not in options, so the name and its whole
                    // value are consumed and the loop moves on; an extra "currency" field, for
                    // example, is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields whose key never appeared throw here, and optional ones stay null when
        // their key was omitted.
        return CostInfo(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                bonuses = bonuses,
                modifierValue = modifierValue,
                commission = commission,
                subsidised = subsidised ?: throw Util.missingProperty("subsidised",
                        "subsidised", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CostInfo?) {
        // A null CostInfo is refused, so callers writing a nullable value need the null-safe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        bigDecimalAdapter.toJson(writer, value_.total)
        writer.name("bonuses")
        nullableStringAdapter.toJson(writer, value_.bonuses)
        writer.name("modifierValue")
        nullableStringAdapter.toJson(writer, value_.modifierValue)
        writer.name("commission")
        nullableBigDecimalAdapter.toJson(writer, value_.commission)
        writer.name("subsidised")
        booleanAdapter.toJson(writer, value_.subsidised)
        writer.endObject()
    }
}
