/*
 * Holds one payout result with a BigDecimal amount; every property is non-null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class PayoutResponseItem(
    val paymentId: String,
    val status: String,
    val amount: BigDecimal,
    val time: String,
    val pan: String
)
