/*
 * Converts DriverSettings.RatingResponse to and from a JSON object with the keys value and
 * totalRides. Reading fills two nullable locals from the matched names and skips unknown keys. It
 * builds the model only once both keys were seen. Writing emits both keys in that order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DriverSettings_RatingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DriverSettings.RatingResponse>() {
    /**
     * Indexes 0 and 1 here are the branches matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "totalRides")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "value")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalRides")

    override fun fromJson(reader: JsonReader): DriverSettings.RatingResponse {
        // Boxed nullable locals record whether each key has been read, since 0 is a valid value
        // for either field.
        var value: Float? = null
        var totalRides: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors report the property as value__ and the JSON key as value.
                0 -> value = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                // The Int adapter reads through nextInt, so a fractional number like 4.5 fails.
                1 -> totalRides = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalRides", "totalRides", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"value":4.8} the loop ends with totalRides still null, so construction throws a
        // missing-property error for totalRides.
        return DriverSettings.RatingResponse(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            totalRides = totalRides ?: throw Util.missingProperty("totalRides", "totalRides", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DriverSettings.RatingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        floatAdapter.toJson(writer, value.value)
        writer.name("totalRides")
        intAdapter.toJson(writer, value.totalRides)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DriverSettings.RatingResponse)"
    }
}
