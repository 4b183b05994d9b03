/*
 * Holder for one setting row that finds its icon, title, description and switch views once, when
 * it is created, so each bind reuses them.
 */
package app.settings.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hivetaxi.driver.mayshahrisabz.R
import com.kyleduo.switchbutton.SwitchButton

class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Every lookup is asserted non-null, so a layout missing any of these ids fails as soon as the
     * holder is constructed, not later during binding.
     */
    val iconView: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_item_setting_icon)!!
    val titleView: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_setting_title)!!
    val descriptionView: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_setting_description)!!
    val switchButton: SwitchButton = itemView.findViewById<SwitchButton>(R.id.sb_item_setting)!!
}
