/*
 * Converts a payout JSON object to PayoutResponseItem and back. fromJson reads the object's keys
 * once and matches each known key by its index in options. It sends string fields to the shared
 * string adapter and amount to the BigDecimal adapter. The item is built only after the closing
 * brace, so a null value or an absent key fails the read. toJson writes the five fields in a fixed
 * order, and both directions reuse the adapters taken from the Moshi instance in the constructor.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * [JsonAdapter] для [PayoutResponseItem].
 *
 * Сгенерирован Moshi.
 */
public class PayoutResponseItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<PayoutResponseItem>() {
    /**
     * Key order here fixes the indexes that selectName returns, from paymentId at 0 to pan at 4,
     * and the when branches below must use the same numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentId", "status",
        "amount", "time", "pan")

    /**
     * One string adapter serves paymentId, status, time and pan alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "paymentId")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "amount")

    override fun fromJson(reader: JsonReader): PayoutResponseItem {
        reader.beginObject()
        var paymentId: String? = null
        var status: String? = null
        var amount: BigDecimal? = null
        var time: String? = null
        var pan: String? = null
        // A repeated key overwrites the earlier value, so for {"status":"a","status":"b"} status
        // ends as b.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    paymentId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentId", "paymentId",
                                reader)
                }

                1 -> {
                    status = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }

                2 -> {
                    amount = this.bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("amount", "amount", reader)
                }

                3 -> {
                    time = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("time", "time", reader)
                }

                4 -> {
                    pan = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pan", "pan", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after the whole object is consumed: a key sent as JSON null has already
        // failed inside the loop, while a key never sent fails here.
        return PayoutResponseItem(
                paymentId = paymentId ?: throw Util.missingProperty("paymentId",
                        "paymentId", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader),
                pan = pan ?: throw Util.missingProperty("pan", "pan", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayoutResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentId")
        this.stringAdapter.toJson(writer, value_.paymentId)
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.name("amount")
        this.bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("time")
        this.stringAdapter.toJson(writer, value_.time)
        writer.name("pan")
        this.stringAdapter.toJson(writer, value_.pan)
        writer.endObject()
    }

    /**
     * 47 is only the builder's starting capacity; the text is
     * GeneratedJsonAdapter(PayoutResponseItem) either way.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("PayoutResponseItem").append(')')
        }
}
