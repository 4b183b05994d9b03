/*
 * Holds one order row with id, address, time string and BigDecimal cost, all four required.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class OrderItem(
	val orderId: Long,
	val address: String,
	val dateTime: String,
	val cost: BigDecimal
)
