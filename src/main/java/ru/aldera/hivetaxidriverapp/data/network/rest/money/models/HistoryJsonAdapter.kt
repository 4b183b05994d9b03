/*
 * Converts History to and from JSON with Moshi, delegating each field to an adapter looked up once
 * at construction. The list adapter for items hands each element to the HistoryItem adapter that
 * Moshi provides. Reading accepts keys in any order, skips unknown ones and requires every field
 * except items. Writing emits all six keys in declaration order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class HistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<History>() {

    /**
     * Order matters here, because indices 0 to 5 are matched by the when-branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "ordersTotal",
            "ordersAmount", "commissionTotal", "mileage", "items")

    /**
     * This one BigDecimal adapter serves total, ordersTotal and commissionTotal.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "total")

    /**
     * Requests the primitive int type so that Moshi supplies its number adapter for a non-null
     * Int.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "ordersAmount")

    private val floatAdapter: JsonAdapter<Float> =
            moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "mileage")

    /**
     * Types.newParameterizedType builds List<HistoryItem> at runtime, because List::class.java
     * alone would lose the element type the list adapter needs.
     */
    private val nullableListOfHistoryItemAdapter: JsonAdapter<List<HistoryItem>?> =
            moshi.adapter<List<HistoryItem>?>(Types.newParameterizedType(List::class.java, HistoryItem::class.java), emptySet(), "items")

    override fun toString(): String = "GeneratedJsonAdapter(History)"

    override fun fromJson(reader: JsonReader): History {
        var total: BigDecimal? = null
        var ordersTotal: BigDecimal? = null
        var ordersAmount: Int? = null
        var commissionTotal: BigDecimal? = null
        var mileage: Float? = null
        var items: List<HistoryItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field throws right away on an explicit JSON null; ordersTotal and
                // commissionTotal follow the same path through the shared adapter.
                0 -> total = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> ordersTotal = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ordersTotal", "ordersTotal", reader)
                2 -> ordersAmount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ordersAmount", "ordersAmount", reader)
                3 -> commissionTotal = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commissionTotal", "commissionTotal", reader)
                4 -> mileage = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mileage", "mileage", reader)
                // items may be JSON null or absent, and either case leaves it null, while an empty
                // array yields an empty list.
                5 -> items = nullableListOfHistoryItemAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys and their values are skipped so that later known keys are
                    // still read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so an object holding only "total" fails on ordersTotal
        // first, through missingProperty.
        return History(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                ordersTotal = ordersTotal ?: throw Util.missingProperty("ordersTotal",
                        "ordersTotal", reader),
                ordersAmount = ordersAmount ?: throw Util.missingProperty("ordersAmount",
                        "ordersAmount", reader),
                commissionTotal = commissionTotal ?: throw Util.missingProperty("commissionTotal",
                        "commissionTotal", reader),
                mileage = mileage ?: throw Util.missingProperty("mileage", "mileage", reader),
                items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: History?) {
        // A null History cannot be written directly and needs a null-safe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        bigDecimalAdapter.toJson(writer, value_.total)
        writer.name("ordersTotal")
        bigDecimalAdapter.toJson(writer, value_.ordersTotal)
        writer.name("ordersAmount")
        intAdapter.toJson(writer, value_.ordersAmount)
        writer.name("commissionTotal")
        bigDecimalAdapter.toJson(writer, value_.commissionTotal)
        writer.name("mileage")
        floatAdapter.toJson(writer, value_.mileage)
        writer.name("items")
        // items is passed on even when null, and the list adapter decides how a null value is
        // written.
        nullableListOfHistoryItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
