/*
 * Older view and formatting helpers, all marked deprecated: duration and one-decimal formatting,
 * plus keyboard, orientation and visibility shortcuts.
 */
package app.ui.util

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

@Deprecated("")
fun formatDuration(timeMills: Long): String {
    val sTime = timeMills / 1000L
    var time = (sTime / 60).toInt()
    val sec = (sTime % 60).toInt()

    val hours = time / 60
    if(hours > 0 ) time %= 60

    val out = (if(time < 10) "0" else "") + time
    val secStr = (if(sec < 10) "0" else "") + sec

    // Minutes are zero-padded only when an hour is present: 3,725,000 ms gives "1:02:05", while
    // 65,000 ms gives "1:05".
    return (if (hours > 0) "$hours:$out" else "$time") + ":$secStr"
}
@Deprecated("")
fun roundToOneDecimal(value: Float): String {
    val scaled = value * 10
    // Rounds half up on the first dropped digit: 2.36 becomes 23.6, then 24.6, then 24, giving
    // "2.4"; 2.34 gives "2.3".
    val rounded = (if (scaled - scaled.toInt() >= 0.5f) scaled + 1.0f else scaled).toInt()
    return (rounded / 10f).toString()
}

@Deprecated("")
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
        windowToken,
        0
    )
}
    @Deprecated("")
    fun View.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
    @Deprecated("")
    fun TextView.setTextGone(gone: Boolean) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
    }
    @Deprecated("")
    fun EditText.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
        this,
        InputMethodManager.SHOW_IMPLICIT
    )
}
