/*
 * Display models the adapter builds from settings entries, each tagged with a numeric type that
 * decides which bind method runs.
 */
package app.settings.ui

// type: 1 = setting, 2 = header, 3 = divider
sealed class SettingItem(val type: Int) {

    data class Setting(
        val title: String,
        val settingType: Int,
        val iconRes: Int? = null,
        val description: String? = null,
        val isChecked: Boolean = false,
        val isCheckable: Boolean = false
    ) : SettingItem(1)

    data class Header(
        val title: String
    ) : SettingItem(2)

    /**
     * One shared instance, since divider rows carry no data.
     */
    object Divider : SettingItem(3)
}
