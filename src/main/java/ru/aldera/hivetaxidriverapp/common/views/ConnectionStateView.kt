/*
 * Error mark that starts hidden and shows the GPS error icon. showError and hide switch its
 * visibility and store the error code, and showErrorToast turns that code into a long toast.
 */
package ru.aldera.hivetaxidriverapp.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.click.ViewClickListener
import com.hivetaxi.driver.mayshahrisabz.R

// GPS / network mark: hidden while both work, shown on an error (0 - network, 1 - GPS); a tap tells which.
class ConnectionStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * A negative value means no error. hide and reset restore it, so a later showErrorToast does
     * nothing.
     */
    private var errorType: Byte = -1

    init {
        visibility = GONE
        setImageResource(R.drawable.fg_ic_gps_error)
        setOnClickListener(ViewClickListener(this, 0))
    }

    fun showError(type: Byte) {
        errorType = type
        visibility = VISIBLE
    }

    fun hide() {
        errorType = -1
        visibility = GONE
    }

    fun reset() = hide()

    /**
     * The int is narrowed to a byte, so only its low eight bits count.
     */
    fun setState(state: Int) = showError(state.toByte())

    fun showErrorToast() {
        if (errorType < 0) return
        Toast.makeText(context, errorText(), Toast.LENGTH_LONG).show()
    }

    private fun errorText(): Int =
        if (errorType == 0.toByte()) R.string.message_network_not_available else R.string.message_gps_not_available
}
