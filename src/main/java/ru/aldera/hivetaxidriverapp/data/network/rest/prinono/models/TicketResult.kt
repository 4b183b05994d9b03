/*
 * Ticket decoded from JSON by a Moshi-generated adapter: NewTicket's route, time and cost fields
 * plus an id, without car.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class TicketResult(
    val id: Long,
    val originId: Long,
    val origin: String,
    val destinationId: Long,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val comment: String?,
    val tags: String?
)
