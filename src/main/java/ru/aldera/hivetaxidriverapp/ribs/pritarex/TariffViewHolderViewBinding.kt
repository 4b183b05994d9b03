/*
 * Fills TariffViewHolder's view fields by id lookup and clears them again on unbind. The class
 * name is the holder's JVM binary name plus _ViewBinding, which is the name ButterKnife.bind looks
 * for.
 */
package ru.aldera.hivetaxidriverapp.ribs.pritarex

import android.view.View
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.hivetaxi.driver.mayshahrisabz.R

class `PritaRexAdapter$TariffViewHolder_ViewBinding` @UiThread constructor(
    private var target: PritaRexAdapter.TariffViewHolder?,
    view: View
) : Unbinder {

    init {
        // The quoted string names the field in ButterKnife's error message if the view found is
        // not a TextView.
        target!!.name = Utils.findOptionalViewAsType(view,
            R.id.tv_item_tariff_tariff_title,
            "field 'name'",
            TextView::class.java)

        target!!.cost = Utils.findOptionalViewAsType(view,
            R.id.tv_item_tariff_tariff_cost,
            "field 'cost'",
            TextView::class.java)

        target!!.descriptionInfo = Utils.findOptionalViewAsType(view,
            R.id.tv_item_tariff_tariff_description,
            "field 'descriptionInfo'",
            TextView::class.java)

        target!!.description = Utils.findOptionalViewAsType(view,
            R.id.tv_item_tariff_tariff_comment,
            "field 'description'",
            TextView::class.java)

        target!!.currentTariffMarker = view.findViewById(R.id.v_item_tariff_current_tariff_marker)
    }

    /**
     * Clears the fields before dropping target, so a second call finds target null and throws.
     */
    override fun unbind() {
        target?.run {
            name = null
            cost = null
            descriptionInfo = null
            description = null
            currentTariffMarker = null
        } ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
