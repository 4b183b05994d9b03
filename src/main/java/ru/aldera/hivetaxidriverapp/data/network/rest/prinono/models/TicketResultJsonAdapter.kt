/*
 * Converts TicketResult to and from JSON with Moshi. Reading matches each key against a fixed
 * options table and hands the value to a per-type adapter. Each value waits in a local until the
 * object closes, and then TicketResult is built; it throws if any required field was absent or
 * null. Writing emits all nine fields in one fixed order. Unknown keys are skipped, so extra
 * fields in the payload do not break parsing.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

@Suppress("unused") // Moshi will always invoke this constructor by reflection
internal class TicketResultJsonAdapter(moshi: Moshi) : JsonAdapter<TicketResult>() {
    /**
     * selectName returns the index in this list, and the when-branches below rely on it, e.g.
     * origin is 2 and tags is 8. Inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "originId", "origin", "destinationId",
        "destination", "desiredDateTime", "cost", "comment", "tags")
    /**
     * One adapter per type is shared by every field of that type, e.g. longAdapter serves id,
     * originId and destinationId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "origin")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "cost")
    /**
     * A JSON null read through this adapter is kept as null, whereas the required fields turn a
     * null into unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    /**
     * Null locals mean "not seen yet"; if a key appears twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): TicketResult {
        var id: Long? = null
        var originId: Long? = null
        var origin: String? = null
        var destinationId: Long? = null
        var destination: String? = null
        var desiredDateTime: String? = null
        var cost: BigDecimal? = null
        var comment: String? = null
        var tags: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; skipName and then skipValue drop the pair
            // whatever its value, even a nested object.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull.
                    // That is distinct from missingProperty, which is thrown later when the key
                    // never appears.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    originId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originId",
                        "originId", reader)
                }
                2 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
                        "origin", reader)
                }
                3 -> {
                    destinationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "destinationId", "destinationId", reader)
                }
                4 -> {
                    destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "destination", "destination", reader)
                }
                5 -> {
                    desiredDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desiredDateTime", "desiredDateTime", reader)
                }
                6 -> {
                    cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost",
                        "cost", reader)
                }
                7 -> {
                    // For comment and tags, both null and absence leave the value null.
                    comment = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // The closing brace is consumed before building. A required local still null here means
        // its key was missing, e.g. JSON without cost throws missingProperty for cost.
        reader.endObject()
        return TicketResult(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            originId = originId ?: throw Util.missingProperty("originId", "originId", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            destinationId = destinationId ?: throw Util.missingProperty("destinationId",
                "destinationId", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination",
                reader),
            desiredDateTime = desiredDateTime ?: throw Util.missingProperty("desiredDateTime",
                "desiredDateTime", reader),
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
            comment = comment,
            tags = tags
        )
    }

    /**
     * A null TicketResult is rejected instead of being written as JSON null; the nullSafe()
     * wrapper handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: TicketResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("originId")
        longAdapter.toJson(writer, value_.originId)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("destinationId")
        longAdapter.toJson(writer, value_.destinationId)
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        writer.name("desiredDateTime")
        stringAdapter.toJson(writer, value_.desiredDateTime)
        writer.name("cost")
        bigDecimalAdapter.toJson(writer, value_.cost)
        // comment and tags go through the nullable adapter, so a null becomes JSON null, or the
        // pair is dropped when the writer does not serialize nulls.
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(TicketResult). 33 is only the starting capacity, and the
     * builder grows to hold the 34 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TicketResult").append(')')
    }
}
