/*
 * Reads and writes PrinonoAddress as a JSON object of id, name and parentName, all three required.
 * fromJson collects values into nullable locals in whatever order the keys arrive and builds the
 * address after the object ends. toJson emits the three fields in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrinonoAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrinonoAddress>() {
    /**
     * Each name's index is its when branch: "id" 0, "name" 1, "parentName" 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "parentName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    /**
     * Serves both name and parentName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): PrinonoAddress {
        var id: Long? = null; var name: String? = null; var parentName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key such as "zip" yields -1 and is skipped with its value; a JSON null
            // for any known key throws unexpectedNull.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> parentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentName", "parentName", reader)
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so {"id":1,"name":"A"} throws missingProperty
        // for parentName.
        return PrinonoAddress(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            parentName = parentName ?: throw Util.missingProperty("parentName", "parentName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PrinonoAddress?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value.id)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("parentName"); stringAdapter.toJson(writer, value.parentName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrinonoAddress)"
}
