/*
 * Parses and writes Cards with Moshi's streaming API. Both fee fields share one nullable
 * BigDecimal adapter, while minWithdrawalAmount is read through a separate adapter with a non-null
 * check. The card list and the fees may therefore be absent or null, but the minimum must be
 * present and non-null. Each card element is decoded through the adapter that Moshi resolves for
 * List<Card>.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

internal class CardsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Cards>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards", "feePercent", "feeFixed",
      "minWithdrawalAmount")

  /**
   * The adapter is built from a parameterized List<Card> type, so every element goes through the
   * adapter Moshi finds for Card.
   */
  private val nullableListOfCardAdapter: JsonAdapter<List<Card>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(),
      "cards")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "feePercent")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "minWithdrawalAmount")

  override fun toString(): String = "GeneratedJsonAdapter(Cards)"

  override fun fromJson(reader: JsonReader): Cards {
    var cards: List<Card>? = null
    var feePercent: BigDecimal? = null
    var feeFixed: BigDecimal? = null
    var minWithdrawalAmount: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cards = nullableListOfCardAdapter.fromJson(reader)
        1 -> feePercent = nullableBigDecimalAdapter.fromJson(reader)
        2 -> feeFixed = nullableBigDecimalAdapter.fromJson(reader)
        // Only this field rejects an explicit null. For example, "minWithdrawalAmount":null
        // throws, while "feeFixed":null just leaves feeFixed null.
        3 -> minWithdrawalAmount = bigDecimalAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("minWithdrawalAmount", "minWithdrawalAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // cards, feePercent and feeFixed pass through as null when absent, so callers must handle a
    // missing card list and missing fees.
    return Cards(
        cards = cards,
        feePercent = feePercent,
        feeFixed = feeFixed,
        minWithdrawalAmount = minWithdrawalAmount ?: throw
            Util.missingProperty("minWithdrawalAmount", "minWithdrawalAmount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Cards?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    nullableListOfCardAdapter.toJson(writer, value_.cards)
    writer.name("feePercent")
    nullableBigDecimalAdapter.toJson(writer, value_.feePercent)
    writer.name("feeFixed")
    nullableBigDecimalAdapter.toJson(writer, value_.feeFixed)
    writer.name("minWithdrawalAmount")
    bigDecimalAdapter.toJson(writer, value_.minWithdrawalAmount)
    writer.endObject()
  }
}
