/*
 * Request body for a new trip ticket; comment and tags default to null, so callers and incoming
 * JSON may leave them out.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class NewTicket(
    val originId: Long,
    val origin: String,
    val destinationId: Long,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val comment: String? = null,
    val car: CarInfo,
    val tags: String? = null
)
