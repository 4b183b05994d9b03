/*
 * Caches the title and install text views of a not-installed navigator row.
 */
package app.navigator

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hivetaxi.driver.mayshahrisabz.R

class NavigatorAppHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both lookups throw through !! if the inflated layout lacks either id.
     */
    val titleView: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_navigator_app_title)!!
    val installView: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_navigator_app_install)!!
}
