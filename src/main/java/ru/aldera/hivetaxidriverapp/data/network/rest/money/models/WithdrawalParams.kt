package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Класс содержит в себе все данные, необходимые для отправки запроса на выплаты.
 *
 * @property idempotentKey Специфический ключ, который передается для того, чтобы запрос на выплату
 * прошел только однажды.
 * @property amount Сумма выплаты.
 * @property cardId Идентификатор карты, на которую осуществляется выплата.
 */
@JsonClass(generateAdapter = true)
public class WithdrawalParams(
    public val idempotentKey: String,
    public val amount: BigDecimal,
    public val cardId: String
)
