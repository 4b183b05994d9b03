/*
 * Converts between a JSON object holding an "orders" array and an Orders value, handing the array
 * to a list adapter looked up once from the given Moshi instance. fromJson scans the object's
 * keys, keeps the list found under "orders" and skips all other keys with their values; toJson
 * writes that one key back.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrdersJsonAdapter(moshi: Moshi) : JsonAdapter<Orders>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("orders")

    private val listOfOrderItemAdapter: JsonAdapter<List<OrderItem>> = moshi.adapter<List<OrderItem>>(Types.newParameterizedType(List::class.java, OrderItem::class.java), emptySet(),
            "orders")

    override fun fromJson(reader: JsonReader): Orders {
        var orders: List<OrderItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, naming the field and reader path; a repeated
                // "orders" key replaces the earlier list.
                0 -> orders = listOfOrderItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orders", "orders", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "orders" key is caught only here, after the whole object has been consumed.
        return Orders(orders ?: throw Util.missingProperty("orders", "orders", reader))
    }

    override fun toJson(writer: JsonWriter, value: Orders?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("orders")
        listOfOrderItemAdapter.toJson(writer, value.orders)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Orders)"


}
