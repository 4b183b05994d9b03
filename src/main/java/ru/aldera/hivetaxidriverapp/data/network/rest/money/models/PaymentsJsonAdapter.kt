/*
 * Converts between a JSON object holding an "operations" array and a Payments value, delegating
 * the array to a List<Operation> adapter resolved once from the given Moshi. fromJson loops over
 * the object's keys, keeps the list under "operations" and skips every other key; toJson writes
 * that single key back. Parsing fails if the list is null or the key is absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaymentsJsonAdapter(moshi: Moshi) : JsonAdapter<Payments>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("operations")

    private val listOfOperationAdapter: JsonAdapter<List<Operation>> = moshi.adapter<List<Operation>>(Types.newParameterizedType(List::class.java, Operation::class.java),
            emptySet(),
            "operations")

    override fun fromJson(reader: JsonReader): Payments {
        var operations: List<Operation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> operations = listOfOperationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operations", "operations", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName above consumed the unknown key; this consumes its whole value,
                    // nested arrays or objects included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payments(operations ?: throw Util.missingProperty("operations", "operations", reader))
    }

    override fun toJson(writer: JsonWriter, payments: Payments?) {
        if (payments == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("operations")
        listOfOperationAdapter.toJson(writer, payments.operations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Payments)"


}
