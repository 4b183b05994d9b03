/*
 * Formats a price to two decimals in the default locale, plus an optional emblem.
 */
package app.ui.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

fun formatPrice(emblem: String?, price: BigDecimal): String {
    val nf = NumberFormat.getInstance(Locale.getDefault())
    val format = nf.format(price.setScale(2, RoundingMode.HALF_UP))

    val sb = StringBuilder(format)

    val arr = format.toCharArray()

    // The default format drops trailing zeros, so 12.50 prints as "12.5"; a separator second from
    // the end restores "12.50".
    if (format.length > 1 && (arr[arr.size - 2] == ',' || arr[arr.size - 2] == '.')
    ) sb.append("0")
    if (emblem != null) sb.append(" $emblem")
    return sb.toString()
}
