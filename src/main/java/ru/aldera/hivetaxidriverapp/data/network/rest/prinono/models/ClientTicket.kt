/*
 * Open client ticket returned by the available endpoints, with cost held as a BigDecimal and
 * comment, phone and tags defaulting to null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class ClientTicket(
    val id: Long,
    val clientId: Long,
    val origin: String,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val comment: String? = null,
    val phone: String? = null,
    val tags: String? = null
)
