/*
 * An InputFilter for phone fields, applied to each inserted span.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import android.text.InputFilter
import android.text.Spanned

// Lets through only the characters of a phone number
internal class PhoneInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val filtered = source.subSequence(start, end).filter { it.isDigit() || it in "+-() " }
        // Returning null keeps the insertion as typed. Otherwise only the kept characters go in,
        // so pasting +7 (900) abc inserts +7 (900) .
        return if (filtered.length == end - start) null else filtered
    }
}
