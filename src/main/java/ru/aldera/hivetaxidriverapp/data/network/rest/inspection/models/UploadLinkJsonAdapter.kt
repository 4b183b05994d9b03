/*
 * Converts UploadLink to and from a JSON object with the single key uploadLink. Reading walks the
 * object's names, keeps the matched value, skips every other entry, and builds the model once the
 * object closes. Writing emits that one key.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadLinkJsonAdapter(moshi: Moshi) : JsonAdapter<UploadLink>() {
    /**
     * selectName returns index 0 for uploadLink and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uploadLink")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uploadLink")

    override fun fromJson(reader: JsonReader): UploadLink {
        var uploadLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once instead of waiting for the missing-key check.
                0 -> uploadLink = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uploadLink", "uploadLink", reader)
                -1 -> {
                    // Unknown keys are skipped name then value, so {"uploadLink":"x","other":1}
                    // still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves the local null and raises a missing-property error.
        return UploadLink(
            uploadLink = uploadLink
                ?: throw Util.missingProperty("uploadLink", "uploadLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uploadLink")
        stringAdapter.toJson(writer, value.uploadLink)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UploadLink)"
    }
}
