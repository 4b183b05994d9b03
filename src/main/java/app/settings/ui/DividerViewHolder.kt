/*
 * Holder for divider rows; it exposes no views, so the adapter binds nothing.
 */
package app.settings.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
