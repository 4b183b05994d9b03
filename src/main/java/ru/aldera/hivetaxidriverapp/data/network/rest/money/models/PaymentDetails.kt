/*
 * Holds one payment operation read from JSON; only operationPaymentComment may be null or absent,
 * and its adapter requires the other five properties.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class PaymentDetails(
        val operationPaymentId: Long,
        val operationPaymentDt: String,
        val operationPaymentCost: BigDecimal,
        val operationPaymentTypeName: String,
        val operationPaymentSubmission: String,
        val operationPaymentComment: String?
)
