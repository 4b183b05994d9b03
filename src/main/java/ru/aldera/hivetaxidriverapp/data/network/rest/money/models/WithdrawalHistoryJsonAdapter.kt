/*
 * Converts the payout history envelope, an object holding one history array, to WithdrawalHistory
 * and back. The whole array goes to a list adapter that Moshi builds for List<PayoutResponseItem>.
 * That adapter parses each element with the adapter Moshi resolves for PayoutResponseItem, so one
 * bad element fails the whole history.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] для [WithdrawalHistory].
 *
 * Сгенерирован Moshi.
 */
public class WithdrawalHistoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<WithdrawalHistory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("history")

    /**
     * Types.newParameterizedType keeps the element type at runtime; asking for List::class.java
     * alone would lose PayoutResponseItem.
     */
    private val listOfPayoutResponseItemAdapter: JsonAdapter<List<PayoutResponseItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PayoutResponseItem::class.java),
                    emptySet(), "history")

    override fun fromJson(reader: JsonReader): WithdrawalHistory {
        reader.beginObject()
        var history: List<PayoutResponseItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An empty array [] yields an empty list and is accepted, while a JSON null
                    // here throws at once.
                    history = this.listOfPayoutResponseItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("history", "history",
                                    reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WithdrawalHistory(
                history = history ?: throw Util.missingProperty("history", "history",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WithdrawalHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history")
        // The list adapter writes each item in list order.
        this.listOfPayoutResponseItemAdapter.toJson(writer, value_.history)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("WithdrawalHistory")
            .append(')')
        }
}
