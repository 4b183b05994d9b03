/*
 * Restricts typed amounts. Empty text can't start with a separator, text with two characters after
 * its separator takes nothing more, and text longer than six characters takes nothing more.
 */
package app.welronia

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter internal constructor() : InputFilter {

    override fun filter(
        charSequence: CharSequence?,
        start: Int,
        end: Int,
        spanned: Spanned?,
        destStart: Int,
        destEnd: Int
    ): CharSequence {

        // No leading zero or decimal separator
        if ((spanned == null || spanned.isEmpty())
            && ("0" == charSequence || charSequence?.toString() == "." || charSequence?.toString() == ",")
        ) return ""

        // At most two digits after the separator and a limited overall length
        spanned?.let {
            if (it.isNotEmpty()) {
                // In "12.50", index 2 holds '.', so two digits already follow it and new input is
                // refused. This checks the existing text wherever the insertion point is.
                val lastCharIndex = it.length - 3
                it.getOrNull(lastCharIndex)?.let { char ->
                    if (char == '.' || char == ',') {
                        return ""
                    }
                }
                if (it.length > 6) {
                    return ""
                }
            }
        }

        return charSequence ?: ""
    }
}
