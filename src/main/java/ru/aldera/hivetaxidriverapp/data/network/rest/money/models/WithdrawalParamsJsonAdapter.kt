/*
 * Converts the payout request body to and from WithdrawalParams, which has three required fields.
 * The two string fields share one string adapter, and amount goes through the BigDecimal adapter
 * that Moshi supplies. fromJson collects values by key index and builds the object only once all
 * three are known. toJson emits idempotentKey, amount and cardId in that order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * [JsonAdapter] для [WithdrawalParams].
 *
 * Сгенерирован Moshi.
 */
public class WithdrawalParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WithdrawalParams>() {
    /**
     * Indexes follow this order: idempotentKey 0, amount 1, cardId 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idempotentKey", "amount",
        "cardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idempotentKey")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "amount")

    override fun fromJson(reader: JsonReader): WithdrawalParams {
        reader.beginObject()
        var idempotentKey: String? = null
        var amount: BigDecimal? = null
        var cardId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An empty string is still a non-null value and is accepted here; the elvis
                    // branch rejects JSON null.
                    idempotentKey = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("idempotentKey", "idempotentKey",
                                reader)
                }

                1 -> {
                    amount = this.bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("amount", "amount", reader)
                }

                2 -> {
                    cardId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cardId", "cardId", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"amount":100,"cardId":"c1"} the loop ends with idempotentKey still null, so
        // construction throws a missing-property error naming idempotentKey.
        return WithdrawalParams(
                idempotentKey = idempotentKey ?: throw Util.missingProperty("idempotentKey",
                        "idempotentKey", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WithdrawalParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output field order is fixed and does not depend on the order in which the fields were
        // read.
        writer.beginObject()
        writer.name("idempotentKey")
        this.stringAdapter.toJson(writer, value_.idempotentKey)
        writer.name("amount")
        this.bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("cardId")
        this.stringAdapter.toJson(writer, value_.cardId)
        writer.endObject()
    }

    /**
     * 49 only sizes the builder's initial buffer.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("WithdrawalParams")
            .append(')')
        }
}
