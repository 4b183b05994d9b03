package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Данные о балансе водителя.
 *
 * @property balance Сумма средств на счёте водителя
 */
@JsonClass(generateAdapter = true)
public class WalletBalance(
    public val balance: BigDecimal
)
