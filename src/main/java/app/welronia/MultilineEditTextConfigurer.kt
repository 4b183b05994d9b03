/*
 * Sets an edit text to show three lines at first and grow to at most five.
 */
package app.welronia

import androidx.appcompat.widget.AppCompatEditText

object MultilineEditTextConfigurer : (AppCompatEditText) -> Unit {
    override fun invoke(view: AppCompatEditText) {
        view.apply {
            setLines(3)
            maxLines = 5
        }
    }
}
