/*
 * Converts DriverSettings to and from a JSON object with keys avatarLink, bankPhoneNumber and
 * rating. Reading matches each name to an index, stores the value in a local, skips unknown keys,
 * and builds the model after the object closes. The nested rating is handled by the adapter Moshi
 * supplies for RatingResponse. Writing emits the three keys in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DriverSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<DriverSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatarLink",
        "bankPhoneNumber",
        "rating"
    )
    /**
     * Both optional string fields share this one nullable string adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatarLink")
    private val ratingResponseAdapter: JsonAdapter<DriverSettings.RatingResponse> =
        moshi.adapter(DriverSettings.RatingResponse::class.java, emptySet(), "rating")

    override fun fromJson(reader: JsonReader): DriverSettings {
        var avatarLink: String? = null
        var bankPhoneNumber: String? = null
        var rating: DriverSettings.RatingResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both string fields accept a JSON null or an absent key and stay null.
                0 -> avatarLink = nullableStringAdapter.fromJson(reader)
                1 -> bankPhoneNumber = nullableStringAdapter.fromJson(reader)
                // Unlike the strings, rating must be present and non-null, so a JSON null throws
                // here.
                2 -> rating = ratingResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rating", "rating", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the rating key never appeared, no model is built and a missing-property error is
        // thrown.
        return DriverSettings(
            avatarLink = avatarLink,
            bankPhoneNumber = bankPhoneNumber,
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DriverSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarLink")
        nullableStringAdapter.toJson(writer, value.avatarLink)
        writer.name("bankPhoneNumber")
        nullableStringAdapter.toJson(writer, value.bankPhoneNumber)
        writer.name("rating")
        ratingResponseAdapter.toJson(writer, value.rating)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DriverSettings)"
    }
}
