package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

/**
 * История выплат.
 *
 * @property history Список с данными о выплатах.
 */
@JsonClass(generateAdapter = true)
public class WithdrawalHistory(
    public val history: List<PayoutResponseItem>
)
