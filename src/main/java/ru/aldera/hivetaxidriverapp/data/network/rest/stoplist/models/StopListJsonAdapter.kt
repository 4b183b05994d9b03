/*
 * Reads and writes StopList JSON objects with the single required string field appList, delegating
 * the value itself to Moshi's String adapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StopListJsonAdapter(moshi: Moshi) : JsonAdapter<StopList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appList")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appList")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StopList)"
    }

    override fun fromJson(reader: JsonReader): StopList {
        var appList: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for an unknown key, whose name and
            // value are skipped so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for appList fails here; if the key repeats, the last
                    // value wins.
                    appList = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appList", "appList", reader)
                }
            }
        }

        reader.endObject()

        // A missing appList key is an error rather than a default.
        if (appList == null)
            throw Util.missingProperty("appList", "appList", reader)

        return StopList(appList)
    }

    override fun toJson(writer: JsonWriter, value: StopList?) {
        // Null values are rejected; nullSafe() wraps the adapter for nullable use.
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("appList")
        stringAdapter.toJson(writer, value.appList)
        writer.endObject()
    }
}
