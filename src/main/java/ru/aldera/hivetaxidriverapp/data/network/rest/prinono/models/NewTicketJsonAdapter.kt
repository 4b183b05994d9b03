/*
 * Converts NewTicket to and from JSON through Moshi, using per-type adapters resolved once in the
 * constructor. fromJson reads names in any order into local nullable slots and throws when a
 * required field is null or absent. A bit mask records whether the defaulted comment and tags
 * fields were read. If both were read it calls the constructor directly; otherwise it calls a
 * reflective constructor that fills in defaults, caching that lookup. toJson writes all nine
 * fields in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class NewTicketJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewTicket>() {
    /**
     * selectName returns indices in this order, and the when branches 0 to 8 depend on it, so
     * append new names at the end or renumber the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "originId",
        "origin",
        "destinationId",
        "destination",
        "desiredDateTime",
        "cost",
        "comment",
        "car",
        "tags"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "originId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "origin")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "cost")

    /**
     * Shared by comment and tags; unlike stringAdapter, a null result here is accepted rather than
     * raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "comment")

    private val carInfoAdapter: JsonAdapter<CarInfo> = moshi.adapter<CarInfo>(CarInfo::class.java, emptySet(), "car")

    /**
     * Cached default-filling constructor, set on first use so later decodes skip the reflective
     * lookup; two threads racing on first use may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NewTicket>? = null

    override fun fromJson(reader: JsonReader): NewTicket {
        // A set bit means the matching constructor parameter takes its default: bit 6 for comment
        // and bit 8 for tags. Starting at -1 marks every parameter as defaulted until it is read.
        var localMask = -1
        var originId: Long? = null
        var origin: String? = null
        var destinationId: Long? = null
        var destination: String? = null
        var desiredDateTime: String? = null
        var cost: BigDecimal? = null
        var comment: String? = null
        var car: CarInfo? = null
        var tags: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name yields -1; both the name and its whole value are skipped, so
                    // extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails immediately; if a key is repeated,
                    // the later value overwrites the earlier one.
                    originId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originId", "originId", reader)
                }
                1 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                }
                2 -> {
                    destinationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationId", "destinationId", reader)
                }
                3 -> {
                    destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
                }
                4 -> {
                    desiredDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desiredDateTime", "desiredDateTime", reader)
                }
                5 -> {
                    cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                }
                6 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 6 (0x40) records that comment was present, even with a null
                    // value, so no default is applied.
                    localMask = localMask and 0xffffffbf.toInt()
                }
                7 -> {
                    car = carInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("car", "car", reader)
                }
                8 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    // Clears bit 8 (0x100) for tags, in the same way as for comment.
                    localMask = localMask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffebf is -1 with bits 6 and 8 cleared, meaning both optional fields were read. If
        // only comment is present, bit 8 stays set, giving 0xfffffeff, and the else branch runs.
        if (localMask == 0xfffffebf.toInt()) {
            return NewTicket(
                originId = originId ?: throw Util.missingProperty("originId", "originId", reader),
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                destinationId = destinationId ?: throw Util.missingProperty("destinationId", "destinationId", reader),
                destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
                desiredDateTime = desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime", reader),
                cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
                comment = comment,
                car = car ?: throw Util.missingProperty("car", "car", reader),
                tags = tags
            )
        } else {
            // This constructor takes the nine values plus the mask and a marker, and it supplies
            // defaults for parameters whose bit is still set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewTicket> = this.constructorRef ?:
            NewTicket::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                BigDecimal::class.java,
                String::class.java,
                CarInfo::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Required fields are checked here as well, so a missing one throws before reflection
            // runs; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                originId ?: throw Util.missingProperty("originId", "originId", reader),
                origin ?: throw Util.missingProperty("origin", "origin", reader),
                destinationId ?: throw Util.missingProperty("destinationId", "destinationId", reader),
                destination ?: throw Util.missingProperty("destination", "destination", reader),
                desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime", reader),
                cost ?: throw Util.missingProperty("cost", "cost", reader),
                comment,
                car ?: throw Util.missingProperty("car", "car", reader),
                tags,
                localMask,
                null
            )
        }
    }

    /**
     * Rejects a null value and points callers to nullSafe() for nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: NewTicket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        writer.name("comment")
        // A null comment or tags value is written as a null; whether its name appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("car")
        carInfoAdapter.toJson(writer, value_.car)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(NewTicket)"; 30 is only the initial buffer capacity.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("NewTicket").append(')')
    }
}
