/*
 * Wraps one inflated address row, setting its icon and text once at construction and exposing the
 * root view so the caller can place it.
 */
package app.ui.orderfinish

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.hivetaxi.driver.mayshahrisabz.R

class AddressItemView(
    viewParent: LinearLayoutCompat,
    text: String,
    drawableRes: Int
) {

    /**
     * With attachToRoot set to false, the parent only supplies layout params, so the caller must
     * add itemView to a container itself.
     */
    private val view: View = LayoutInflater.from(viewParent.context)
        .inflate(R.layout.item_order_finish_address, viewParent, false)

    val itemView: View
        get() = view

    init {
        // Both lookups use !!, so construction throws if the layout lacks either id.
        val addressIcon: ImageView = view.findViewById<ImageView>(R.id.iv_item_order_finish_address)!!
        val addressText: TextView =
            view.findViewById<AppCompatTextView>(R.id.tv_item_order_finish_address)!!

        addressIcon.setImageResource(drawableRes)
        addressText.text = text
    }
}
