/*
 * View holder for the header row; it keeps no view references.
 */
package app.navigator

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)
