/*
 * Reads and writes a WalletAmount as a JSON object whose only required field is "balance". The
 * number itself is handled by the BigDecimal adapter that the given Moshi instance supplies.
 * fromJson scans the object and keeps only the balance, skipping every other key. toJson writes
 * that single field.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

class WalletAmountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletAmount>() {
    /**
     * selectName returns 0 for "balance" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java,
            emptySet(), "balance")

    override fun fromJson(reader: JsonReader): WalletAmount {
        var balance: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails at once instead of counting as missing. A repeated key
                    // overwrites the earlier value.
                    balance = bigDecimalAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("balance", "balance", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Balance is still null here only when the key never appeared, so this throws a
        // missing-property error.
        return WalletAmount(
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletAmount?) {
        // A null value is rejected outright, so a nullable field needs this adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        bigDecimalAdapter.toJson(writer, value.balance)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WalletAmount)"
}
