/*
 * Reads and writes PaymentDetails as a flat JSON object with six named keys. fromJson collects
 * each value into a local nullable variable as its key appears, in any order, skipping unknown
 * keys, and builds the object only after the closing brace. toJson writes all six keys in a fixed
 * order. Adapters for Long, String and BigDecimal are resolved once at construction, and one
 * string adapter serves three different fields.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class PaymentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentDetails>() {

    /**
     * The position of each name here is the index selectName returns and the when branches below
     * match on, so reordering this list without the branches would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operationPaymentId",
            "operationPaymentDt",
            "operationPaymentCost",
            "operationPaymentTypeName",
            "operationPaymentSubmission",
            "operationPaymentComment")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "operationPaymentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operationPaymentDt")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "operationPaymentCost")

    /**
     * Separate from stringAdapter so that a null comment is accepted: unlike the other string
     * reads, no elvis check follows its read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "operationPaymentComment")

    override fun fromJson(reader: JsonReader): PaymentDetails {
        // Each local starts null so that the end of parsing can tell an absent key from a present
        // one.
        var operationPaymentId: Long? = null
        var operationPaymentDt: String? = null
        var operationPaymentCost: BigDecimal? = null
        var operationPaymentTypeName: String? = null
        var operationPaymentSubmission: String? = null
        var operationPaymentComment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here, naming the field and
                // reader path; a repeated key simply overwrites the earlier value.
                0 -> operationPaymentId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operationPaymentId", "operationPaymentId", reader)
                1 -> operationPaymentDt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operationPaymentDt", "operationPaymentDt", reader)
                2 -> operationPaymentCost = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operationPaymentCost", "operationPaymentCost", reader)
                3 -> operationPaymentTypeName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operationPaymentTypeName", "operationPaymentTypeName", reader)
                4 -> operationPaymentSubmission = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operationPaymentSubmission", "operationPaymentSubmission", reader)
                // A JSON null here or a missing key both leave the comment null without error.
                5 -> operationPaymentComment = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null at this point were never in the object: for
        // {"operationPaymentId": 1} this throws at operationPaymentDt, the first missing one in
        // argument order.
        return PaymentDetails(
                operationPaymentId ?: throw Util.missingProperty("operationPaymentId", "operationPaymentId", reader),
                operationPaymentDt ?: throw Util.missingProperty("operationPaymentDt", "operationPaymentDt", reader),
                operationPaymentCost ?: throw Util.missingProperty("operationPaymentCost", "operationPaymentCost", reader),
                operationPaymentTypeName ?: throw Util.missingProperty("operationPaymentTypeName", "operationPaymentTypeName", reader),
                operationPaymentSubmission ?: throw Util.missingProperty("operationPaymentSubmission", "operationPaymentSubmission", reader),
                operationPaymentComment
        )
    }

    override fun toJson(writer: JsonWriter, paymentDetails: PaymentDetails?) {
        // A null value is refused rather than written as JSON null; callers needing that wrap the
        // adapter with nullSafe(), as the message says.
        if (paymentDetails == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("operationPaymentId")
        longAdapter.toJson(writer, paymentDetails.operationPaymentId)
        writer.name("operationPaymentDt")
        stringAdapter.toJson(writer, paymentDetails.operationPaymentDt)
        writer.name("operationPaymentCost")
        bigDecimalAdapter.toJson(writer, paymentDetails.operationPaymentCost)
        writer.name("operationPaymentTypeName")
        stringAdapter.toJson(writer, paymentDetails.operationPaymentTypeName)
        writer.name("operationPaymentSubmission")
        stringAdapter.toJson(writer, paymentDetails.operationPaymentSubmission)
        writer.name("operationPaymentComment")
        nullableStringAdapter.toJson(writer, paymentDetails.operationPaymentComment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentDetails)"


}
