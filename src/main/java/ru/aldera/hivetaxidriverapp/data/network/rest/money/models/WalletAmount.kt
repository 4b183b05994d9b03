/*
 * A wallet balance as a BigDecimal, converted to and from JSON by Moshi.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class WalletAmount(
    val balance: BigDecimal
)
