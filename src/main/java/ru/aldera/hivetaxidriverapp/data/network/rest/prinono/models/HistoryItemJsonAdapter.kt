/*
 * Maps HistoryItem to and from JSON with Moshi. fromJson reads keys in any order into nullable
 * locals through long, String and BigDecimal adapters. It constructs the item once the object
 * closes and throws for any required field left unset. toJson writes all seven fields in a fixed
 * order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class HistoryItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HistoryItem>() {
    /**
     * Position here is the when branch number: "id" is 0, "ticketId" 1, through "tags" 6, so
     * inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "ticketId", "origin", "destination", "desiredDateTime", "cost", "tags")

    /**
     * Shared by both id and ticketId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "origin")
    /**
     * Resolved at construction; the Moshi instance has to provide a BigDecimal adapter or creating
     * this adapter fails.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "cost")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tags")

    override fun fromJson(reader: JsonReader): HistoryItem {
        var id: Long? = null
        var ticketId: Long? = null
        var origin: String? = null
        var destination: String? = null
        var desiredDateTime: String? = null
        var cost: BigDecimal? = null
        var tags: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order does not matter: in {"ticketId":7,"id":3,"foo":[1,2],...}, "foo" returns
            // -1 and its whole array is skipped.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // ticketId is required like id: a null value throws here, and an absent key throws
                // at construction below.
                1 -> ticketId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketId", "ticketId", reader)
                2 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                3 -> destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
                4 -> desiredDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desiredDateTime", "desiredDateTime", reader)
                5 -> cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                // Only tags accepts null, so an explicit JSON null and a missing key both leave it
                // null.
                6 -> tags = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Runs after endObject, so every key has been seen before a missing required one is
        // reported.
        return HistoryItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            ticketId = ticketId ?: throw Util.missingProperty("ticketId", "ticketId", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            desiredDateTime = desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime", reader),
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
            tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value: HistoryItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value.id)
        writer.name("ticketId"); longAdapter.toJson(writer, value.ticketId)
        writer.name("origin"); stringAdapter.toJson(writer, value.origin)
        writer.name("destination"); stringAdapter.toJson(writer, value.destination)
        writer.name("desiredDateTime"); stringAdapter.toJson(writer, value.desiredDateTime)
        writer.name("cost"); bigDecimalAdapter.toJson(writer, value.cost)
        // The name is written even when tags is null; whether "tags": null appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("tags"); nullableStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HistoryItem)"
}
