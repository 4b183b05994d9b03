/*
 * Caches the radio button and label of an installed-navigator row so NavigatorAdapter can bind
 * them.
 */
package app.navigator

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hivetaxi.driver.mayshahrisabz.R

class InstalledNavigatorHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes construction throw if the inflated layout lacks either id.
     */
    val radioButton: AppCompatRadioButton = itemView.findViewById<AppCompatRadioButton>(R.id.rb_item_installed_navigator)!!
    val installedText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_installed_navigator)!!
}
