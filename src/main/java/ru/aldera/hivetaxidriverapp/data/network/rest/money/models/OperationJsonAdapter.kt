/*
 * Converts Operation values to and from JSON objects with three keys through Moshi. fromJson reads
 * the keys in any order into nullable locals and skips unknown keys. It builds the Operation only
 * after the object closes, so a key that is absent or holds null throws instead of getting a
 * default. toJson writes the three keys in a fixed order and hands each value to the adapter Moshi
 * supplies for its type.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * GeneratedJsonAdapter for [Operation]. Maps JSON keys "operationId", "dateTime", and
 * "operationCost" to [Operation] properties. Mandatory properties must be present.
 */
class OperationJsonAdapter(moshi: Moshi) : JsonAdapter<Operation>() {

    /**
     * Position in this list is what selectName returns: 0 is operationId, 1 dateTime, 2
     * operationCost, and -1 means a name not listed.
     */
    private val options = JsonReader.Options.of("operationId", "dateTime", "operationCost")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "operationId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")
    private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "operationCost")

    override fun fromJson(reader: JsonReader): Operation {
        // Each local starts null, so a value still null after the loop means its key never
        // appeared.
        var operationId: Long? = null
        var dateTime: String? = null
        var operationCost: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, even a nested object
                    // or array, are skipped so the loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once; if a key repeats, the last value read wins.
                0 -> operationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationId", "operationId", reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "dateTime", reader)
                2 -> operationCost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationCost", "operationCost", reader)
            }
        }
        reader.endObject()
        // Missing checks run in argument order, so {"operationId":5} fails here naming dateTime
        // first.
        return Operation(
            operationId = operationId ?: throw Util.missingProperty("operationId", "operationId", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
            operationCost = operationCost ?: throw Util.missingProperty("operationCost", "operationCost", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Operation?) {
        // Writing null throws; a caller that must write nullable values wraps this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationId")
        longAdapter.toJson(writer, value.operationId)
        writer.name("dateTime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("operationCost")
        bigDecimalAdapter.toJson(writer, value.operationCost)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Operation)"
}
