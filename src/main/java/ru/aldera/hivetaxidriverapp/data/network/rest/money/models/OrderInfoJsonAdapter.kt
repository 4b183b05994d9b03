/*
 * Reads and writes OrderInfo as a JSON object of eight keys through Moshi. fromJson collects
 * values into nullable locals while walking the keys in any order and skipping unknown ones, then
 * constructs OrderInfo after the object ends. A null or absent value for dateTime, distance,
 * submission, cost or paymentMethod throws. destination, comment and tariffShortName may be null
 * or missing and then stay null. The nested cost object goes through the adapter Moshi supplies
 * for CostInfo, and toJson writes all eight keys in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [OrderInfo]. Maps JSON keys to [OrderInfo] properties. Mandatory properties must be present.
 */
class OrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInfo>() {

	/**
	 * selectName returns the index in this list, 0 for dateTime up to 7 for paymentMethod, so the
	 * when branches must follow this order.
	 */
	private val options = JsonReader.Options.of("dateTime", "distance", "submission", "destination", "comment", "cost", "tariffShortName", "paymentMethod")
	/**
	 * One adapter serves the three required string keys: dateTime, submission and paymentMethod.
	 */
	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")
	private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "distance")
	/**
	 * Serves the optional strings; a JSON null yields null here, and the when branches for it add
	 * no null check.
	 */
	private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "destination")
	private val costInfoAdapter = moshi.adapter<CostInfo>(CostInfo::class.java, emptySet(), "cost")

	override fun fromJson(reader: JsonReader): OrderInfo {
		var dateTime: String? = null
		// Boxed Int keeps an absent distance apart from a real 0.
		var distance: Int? = null
		var submission: String? = null
		var destination: String? = null
		var comment: String? = null
		var cost: CostInfo? = null
		var tariffShortName: String? = null
		var paymentMethod: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "dateTime", reader)
				1 -> distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)
				2 -> submission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submission", "submission", reader)
				// A JSON null and an absent key both leave destination null, which the constructor
				// accepts.
				3 -> destination = nullableStringAdapter.fromJson(reader)
				4 -> comment = nullableStringAdapter.fromJson(reader)
				5 -> cost = costInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
				6 -> tariffShortName = nullableStringAdapter.fromJson(reader)
				7 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
			}
		}
		reader.endObject()
		// Example: {"dateTime":"x","distance":3} ends the loop with submission still null, so
		// construction throws missingProperty for submission.
		return OrderInfo(
			dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
			distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
			submission = submission ?: throw Util.missingProperty("submission", "submission", reader),
			destination = destination,
			comment = comment,
			cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
			tariffShortName = tariffShortName,
			paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: OrderInfo?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("dateTime")
		stringAdapter.toJson(writer, value.dateTime)
		writer.name("distance")
		intAdapter.toJson(writer, value.distance)
		writer.name("submission")
		stringAdapter.toJson(writer, value.submission)
		writer.name("destination")
		// Null optional values are still written by name; whether the pair shows up as null or is
		// dropped depends on the writer's serializeNulls setting.
		nullableStringAdapter.toJson(writer, value.destination)
		writer.name("comment")
		nullableStringAdapter.toJson(writer, value.comment)
		writer.name("cost")
		costInfoAdapter.toJson(writer, value.cost)
		writer.name("tariffShortName")
		nullableStringAdapter.toJson(writer, value.tariffShortName)
		writer.name("paymentMethod")
		stringAdapter.toJson(writer, value.paymentMethod)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(OrderInfo)"
}
