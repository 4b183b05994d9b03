/*
 * Contract between the settings screen and SettingsPresenter: the screen reads the row list and a
 * flow of changed row indexes, and calls the open methods, back and the box-order toggle.
 */
package app.di.component

import app.rib.api.BaseContract
import app.settings.data.SettingsEntry
import java.util.LinkedList

interface SettingsView2 : BaseContract {
  fun getItems(): LinkedList<SettingsEntry>

  fun getSelectedIndexFlow(): kotlinx.coroutines.flow.Flow<Int?>

  fun setSoundEnabled(enabled: Boolean)

  fun openSoundSettings()

  fun openNavigators()

  fun openLocaleChooseScreen()

  fun openMapChooseScreen()

  fun openThemeChooseScreen()

  fun openFontDialog()

  fun openGeoChooseDialog()

  fun openLogoutDialog()

  fun openChangeServerDialog()

  fun openBackAction()
}
