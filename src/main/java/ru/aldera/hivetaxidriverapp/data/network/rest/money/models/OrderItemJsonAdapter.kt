/*
 * Maps OrderItem to and from a four-key JSON object through Moshi. fromJson walks the keys in any
 * order, ignores unknown ones and builds the item after the object ends. Each of orderId, address,
 * dateTime and cost must therefore be present and non-null. toJson writes the same keys in a fixed
 * order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * GeneratedJsonAdapter for [OrderItem]. Maps JSON keys to [OrderItem] properties. Mandatory
 * properties must be present.
 */
class OrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItem>() {

	/**
	 * selectName returns 0 for orderId through 3 for cost, matching the when branches below.
	 */
	private val options = JsonReader.Options.of("orderId", "address", "dateTime", "cost")
	private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "orderId")
	/**
	 * One string adapter serves both address and dateTime.
	 */
	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "address")
	private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "cost")

	override fun fromJson(reader: JsonReader): OrderItem {
		// Nullable locals mark keys not yet seen; Long? keeps a missing orderId apart from 0.
		var orderId: Long? = null
		var address: String? = null
		var dateTime: String? = null
		var cost: BigDecimal? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> orderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
				1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
				2 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "dateTime", reader)
				// cost goes through whatever adapter the Moshi instance supplies for BigDecimal.
				3 -> cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
			}
		}
		reader.endObject()
		// Example: {"orderId":1,"address":"a","dateTime":"t"} arrives here with cost null and
		// throws missingProperty for cost.
		return OrderItem(
			orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
			address = address ?: throw Util.missingProperty("address", "address", reader),
			dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
			cost = cost ?: throw Util.missingProperty("cost", "cost", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: OrderItem?) {
		// Writing null throws; wrapping this adapter with nullSafe lets null values through.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("orderId")
		longAdapter.toJson(writer, value.orderId)
		writer.name("address")
		stringAdapter.toJson(writer, value.address)
		writer.name("dateTime")
		stringAdapter.toJson(writer, value.dateTime)
		writer.name("cost")
		bigDecimalAdapter.toJson(writer, value.cost)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(OrderItem)"
}
