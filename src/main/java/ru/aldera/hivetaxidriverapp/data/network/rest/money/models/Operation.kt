/*
 * A single money operation: a numeric id, a raw date-time string and its BigDecimal cost.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class Operation(
        val operationId: Long,
        val dateTime: String,
        val operationCost: BigDecimal
)
