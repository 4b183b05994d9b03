/*
 * Inflates one receipt row from item_receipt_element with the parent's layout params but without
 * attaching it, then fills the row's two text views. The caller must add rootView to a layout
 * itself.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderfinish.recycler

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.util.applyTextScale
import butterknife.BindView
import butterknife.ButterKnife
import com.hivetaxi.driver.mayshahrisabz.R
import android.view.View

@StabilityInferred(parameters = 0)
class ReceiptElementViewHolder(parentView: LinearLayoutCompat, name: String,  value: String) {

    @BindView(R.id.owf_name)
    lateinit var owfName: TextView

    @BindView(R.id.owf_value)
    lateinit var owfNameValue: TextView

    val rootView: View = LayoutInflater.from(parentView.context).inflate(R.layout.item_receipt_element, parentView, false)

    init {
        // Property initializers and init blocks run in declaration order, so rootView is inflated
        // before this runs. The lateinit views are filled here and would throw if read earlier.
        ButterKnife.bind(this, rootView)
        applyTextScale(owfName, owfNameValue)

        // The name "Fare" and value "12" show as "Fare:" and "12".
        owfName.text = name + ":"
        owfNameValue.text = value
    }
}
