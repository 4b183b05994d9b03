package filtereditor

import android.text.InputFilter
import android.text.Spanned

// Rejects further input once the field already holds more than 9 characters.
internal class DistanceInputFilter : InputFilter {
    /**
     * Returning an empty string drops the whole inserted chunk, and deletions pass through because
     * their source is already empty.
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        if (dest != null && dest.length > 9) {
            return ""
        }
        return source ?: ""
    }
}
