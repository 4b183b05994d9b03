/*
 * Holds one history entry: its own id, the id of the ticket, route, desired time, cost and
 * optional tags.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class HistoryItem(
    val id: Long,
    val ticketId: Long,
    val origin: String,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val tags: String?,
)
