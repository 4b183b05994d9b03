/*
 * Shows a list of SettingsEntry values as the rows of a settings screen. getItemViewType sorts
 * each entry into a header, a divider or a setting row, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder turns the entry into a SettingItem with a localized
 * title, an icon and a description, then fills the holder. A click on a plain row goes to
 * onItemClick; on a checkable row it flips the switch, and the switch's listener reports the new
 * state to onToggle.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.data.SettingsEntry
import app.ui.util.setTextGone
import com.hivetaxi.driver.mayshahrisabz.R
import java.util.LinkedList

/**
 * Receives the SettingItem.Setting built at bind time, so settingType tells callers which row was
 * clicked.
 */
typealias SettingClickListener = (SettingItem.Setting) -> Unit
/**
 * Receives the switch's new checked state first, then the setting it belongs to.
 */
typealias SettingToggleListener = (Boolean, SettingItem.Setting) -> Unit

/**
 * These RecyclerView view types use their own numbering (divider 0, header 1, setting 2), separate
 * from SettingItem.type (setting 1, header 2, divider 3), so the two must not be mixed.
 */
private const val TYPE_DIVIDER = 0
private const val TYPE_SETTING = 2
private const val TYPE_HEADER = 1

class SettingsAdapter(
    private val onItemClick: SettingClickListener,
    private val onToggle: SettingToggleListener,
    private val itemsList: LinkedList<SettingsEntry>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index straight into itemsList, so the list order is the on-screen order.
     */
    override fun getItemCount(): Int = itemsList.size

    /**
     * Anything that isn't one of the three headers or the divider counts as a setting row, which
     * has to match the holder casts in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (itemsList[position]) {
        SettingsEntry.GeneralHeader,
        SettingsEntry.AccountHeader,
        SettingsEntry.NavigationHeader -> TYPE_HEADER
        SettingsEntry.Divider -> TYPE_DIVIDER
        else -> TYPE_SETTING
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // This when yields a value and has no else branch, so it compiles only while its cases
        // cover every SettingsEntry; a new entry kind therefore has to be added here.
        val bindItem = when (val item = itemsList[position]) {
            is SettingsEntry.ShowBoxOrder -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_offers),
                settingType = 1,
                iconRes = R.drawable.ic_setting_offer,
                description = null,
                isChecked = item.enabled,
                isCheckable = true
            )
            is SettingsEntry.Theme -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_theme),
                settingType = 2,
                iconRes = R.drawable.ic_setting_theme,
                description = when (item.value) {
                    // Only 1 and 0 get their own label; any other value, for example 2 or -1,
                    // shows the auto label.
                    1 -> context.getString(R.string.settings_night)
                    0 -> context.getString(R.string.settings_day)
                    else -> context.getString(R.string.settings_auto)
                }
            )
            is SettingsEntry.Language -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_language),
                settingType = 3,
                iconRes = R.drawable.ic_setting_language,
                description = item.value.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.dc_system_local)
            )
            is SettingsEntry.FontSize -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_font),
                settingType = 4,
                iconRes = R.drawable.ic_setting_font_size,
                description = "${item.value}%"
            )
            is SettingsEntry.Navigator -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_navigation),
                settingType = 7,
                iconRes = R.drawable.ic_setting_navigation,
                description = item.value
            )
            is SettingsEntry.MapName -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_map),
                settingType = 8,
                iconRes = R.drawable.ic_setting_map,
                description = item.value
            )
            is SettingsEntry.Geolocation -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_geolocation),
                settingType = 6,
                iconRes = R.drawable.ic_setting_gps,
                description = item.value
            )
            SettingsEntry.Sounds -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_sound),
                settingType = 5,
                iconRes = R.drawable.ic_setting_sound,
                description = null
            )
            SettingsEntry.GeneralHeader -> SettingItem.Header(
                title = context.getString(R.string.view_settings_common)
            )
            SettingsEntry.NavigationHeader -> SettingItem.Header(
                title = context.getString(R.string.view_settings_maps_and_navigation)
            )
            SettingsEntry.AccountHeader -> SettingItem.Header(
                title = context.getString(R.string.view_settings_profile)
            )
            SettingsEntry.Divider -> SettingItem.Divider
            SettingsEntry.ChangeServer -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_change_server),
                settingType = 9,
                iconRes = R.drawable.ic_setting_change_server,
                description = null
            )
            SettingsEntry.DeleteProfile -> SettingItem.Setting(
                title = context.getString(R.string.view_settings_delete_profile),
                settingType = 10,
                iconRes = R.drawable.ic_setting_delete_profile,
                description = null
            )
        }
        // Dispatch uses SettingItem.type. A divider (type 3) has no branch, so it gets no binding.
        // A holder that doesn't match its item would throw ClassCastException here, which is why
        // getItemViewType and onCreateViewHolder must classify entries the same way.
        when (bindItem.type) {
            1 -> bindSetting(holder as SettingViewHolder, bindItem as SettingItem.Setting)
            2 -> bindHeader(holder as HeaderViewHolder, bindItem as SettingItem.Header)
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, item: SettingItem.Header) {
        holder.titleView.text = item.title
    }

    private fun bindSetting(holder: SettingViewHolder, item: SettingItem.Setting) {
        holder.titleView.text = item.title
        // The description view gets its text, and setTextGone receives true when the description
        // is null or empty.
        holder.descriptionView.let {
            it.text = item.description
            it.setTextGone(item.description.isNullOrEmpty())
        }
        val iconRes = item.iconRes
        // The icon is cleared for a null iconRes, so a recycled holder doesn't keep the previous
        // row's image.
        if (iconRes == null) {
            holder.iconView.setImageDrawable(null)
        } else {
            holder.iconView.setImageResource(iconRes)
        }
        // A new listener is set on every bind, and it captures this item, so a recycled view
        // reports the row it now shows.
        holder.itemView.setOnClickListener(View.OnClickListener {
            // A checkable row doesn't call onItemClick; flipping the switch triggers its change
            // listener, which calls onToggle instead.
            if (item.isCheckable) {
                holder.switchButton.toggle() // Invoke onCheckedChangeListener
            } else {
                onItemClick.invoke(item)
            }
        })
        holder.switchButton.let { switch ->
            switch.setTextGone(!item.isCheckable)
            if (item.isCheckable) {
                // The stored state is applied with the no-event setter before the listener is
                // attached, so binding a row doesn't itself report a toggle through onToggle.
                switch.setCheckedImmediatelyNoEvent(item.isChecked)
                switch.setOnCheckedChangeListener { _, checked ->
                    onToggle.invoke(checked, item)
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType and selects the layout; any unknown value falls back to
     * a setting row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DIVIDER -> DividerViewHolder(
                inflater.inflate(R.layout.item_divider, parent, false)
            )
            TYPE_SETTING -> SettingViewHolder(
                inflater.inflate(R.layout.item_setting, parent, false)
            )
            TYPE_HEADER -> HeaderViewHolder(
                inflater.inflate(R.layout.item_setting_header, parent, false)
            )
            else -> SettingViewHolder(
                inflater.inflate(R.layout.item_setting, parent, false)
            )
        }
    }
}
