/*
 * Card list response: linked cards, withdrawal fees and a minimum amount, of which only the
 * minimum is required.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class Cards(
    val cards: List<Card>?,

    val feePercent: BigDecimal?,
    val feeFixed: BigDecimal?,
    val minWithdrawalAmount: BigDecimal
)
