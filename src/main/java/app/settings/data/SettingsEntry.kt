/*
 * Closed set of row kinds for a settings list. Data-class entries each carry one value and compare
 * by that value, while object entries carry no data and exist once each. Because the class is
 * sealed, a when over SettingsEntry can be exhaustive without an else branch.
 */
package app.settings.data

sealed class SettingsEntry {

    data class ShowBoxOrder(val enabled: Boolean) : SettingsEntry()

    data class Theme(val value: Int) : SettingsEntry()

    data class Language(val value: String) : SettingsEntry()

    data class FontSize(val value: Int) : SettingsEntry()

    data class Navigator(val value: String) : SettingsEntry()

    data class MapName(val value: String) : SettingsEntry()

    data class Geolocation(val value: String) : SettingsEntry()

    object Sounds : SettingsEntry()

    object GeneralHeader : SettingsEntry()

    object NavigationHeader : SettingsEntry()

    object AccountHeader : SettingsEntry()

    object Divider : SettingsEntry()

    object ChangeServer : SettingsEntry()

    object DeleteProfile : SettingsEntry()
}
