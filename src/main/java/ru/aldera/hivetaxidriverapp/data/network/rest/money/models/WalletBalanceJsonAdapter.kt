/*
 * Reads and writes the single-field WalletBalance object, whose balance is parsed by the
 * BigDecimal adapter that the given Moshi instance supplies. fromJson accepts keys in any order,
 * skips unknown ones and requires balance to be present and non-null; toJson writes just that one
 * key.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * [JsonAdapter] для [WalletBalance].
 *
 * Сгенерирован Moshi.
 */
public class WalletBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<WalletBalance>() {
    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "balance")

    override fun fromJson(reader: JsonReader): WalletBalance {
        reader.beginObject()
        var balance: BigDecimal? = null
        while (reader.hasNext()) {
            // selectName yields 0 for balance and -1 for any other key, such as extra in
            // {"balance":10,"extra":1}, whose name and value are then skipped.
            when (reader.selectName(this.options)) {
                0 -> {
                    balance = this.bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("balance", "balance", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WalletBalance(
                balance = balance ?: throw Util.missingProperty("balance", "balance",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WalletBalance?) {
        // The parameter is nullable because of the JsonAdapter signature, but null is refused here
        // instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        this.bigDecimalAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("WalletBalance").append(')')
    }
}
