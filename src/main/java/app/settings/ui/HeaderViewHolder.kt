/*
 * Holder for section header rows, whose inflated root is the title view.
 */
package app.settings.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The cast throws if the layout root isn't an AppCompatTextView.
     */
    val titleView = itemView as AppCompatTextView
}
