/*
 * Converts DriverSettingsUpdate to and from a JSON object holding only bankPhoneNumber. Reading
 * loops over the names, keeps the matched value, skips any others, and builds the model once the
 * object ends. Writing emits that one key.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DriverSettingsUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<DriverSettingsUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bankPhoneNumber")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bankPhoneNumber")

    override fun fromJson(reader: JsonReader): DriverSettingsUpdate {
        var bankPhoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The field is non-null, so a JSON null for this key throws immediately.
                0 -> bankPhoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bankPhoneNumber", "bankPhoneNumber", reader)
                -1 -> {
                    // Other keys are skipped name then value, which keeps the reader positioned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without bankPhoneNumber, such as {}, gets here with a null local and throws a
        // missing-property error.
        return DriverSettingsUpdate(
            bankPhoneNumber = bankPhoneNumber
                ?: throw Util.missingProperty("bankPhoneNumber", "bankPhoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DriverSettingsUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankPhoneNumber")
        stringAdapter.toJson(writer, value.bankPhoneNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DriverSettingsUpdate)"
    }
}
