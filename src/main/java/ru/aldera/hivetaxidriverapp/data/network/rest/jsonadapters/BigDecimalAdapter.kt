/*
 * Lets Moshi read and write BigDecimal through its string form, so "12.50" becomes BigDecimal
 * 12.50 and back.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal {
        // Text that is not a decimal number makes the constructor throw NumberFormatException.
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(bigDecimal: BigDecimal): String {
        return bigDecimal.toString()
    }
}
