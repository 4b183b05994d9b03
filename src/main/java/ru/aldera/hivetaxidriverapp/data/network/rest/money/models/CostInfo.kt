/*
 * Cost breakdown model with a required total and subsidised flag, and optional bonuses,
 * modifierValue and commission.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class CostInfo(
    val total: BigDecimal,
    val bonuses: String?,
    val modifierValue: String?,
    val commission: BigDecimal?,
    val subsidised: Boolean
)
