/*
 * Wraps the list of OrderItem objects under the JSON key orders.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Orders(
	val orders: List<OrderItem>
)
