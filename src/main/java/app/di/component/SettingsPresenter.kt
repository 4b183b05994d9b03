/*
 * Builds the driver settings list from stored preferences and reacts to changes in it. Each open
 * method builds a child router for a single-choice dialog, a confirm dialog or a full screen, and
 * pushes it through Navigation. Results come back in two ways: small listener objects hold the
 * SettingsRouter and call the matching on...Changed, logout or changeServer method here, and this
 * presenter is also passed as the navigator and font callback. Those methods save the new value
 * and replace the row in items, found by its type, and most of them then emit that row's index on
 * selectedIndex. Language and theme changes recreate the activity, while logout and changeServer
 * end the session and are refused while driverState.isReady.
 */
package app.di.component

import androidx.collection.ArrayMap
import app.choice.ChoiceConfig
import app.common.AppConfig
import app.config.constants.AppConstants
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.navigators.BuilderProvider
import app.navigators.NavigatorsPresenter
import app.rib.api.BaseInteractor
import app.singlechoice.SingleChoiceBuilderProvider
import app.storage.GpsDatabaseHelper
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import fontdialog.FontDialogBuilderProvider
import fontdialog.FontDialogPresenter
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.math.roundToInt
import android.widget.Toast
import app.settings.data.SettingsEntry
import soundsettings.SoundSettingsComponentProvider
import brararix.DialogComponents
import brararix.RouteShapes
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector
import ru.aldera.hivetaxidriverapp.ribs.fontdialog.FontDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.navigators.NavigatorsRouter
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter
import ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog.SingleChoiceDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsRouter
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart

/**
 * appConfig is only read while the rows are built in init, so it is not kept as a property.
 */
class SettingsPresenter(
    private val settingsDriver: DriverPreferences,
    private val preferences: SessionPreferences,
    private val driverState: DriverState,
    appConfig: AppConfig,
    private val gpsDatabase: GpsDatabaseHelper,
    private val locationMonitor: LocationMonitor,
    private val socketConnector: WSConnector
) : BaseInteractor(), SettingsView2, NavigatorsPresenter.RouteListener, FontDialogPresenter.FontScaleCallback {

    /**
     * The view gets this same list from getItems, and changes replace elements in place. The
     * box-order and change-server rows are optional, so a row's position is looked up by its type
     * each time and never hard-coded.
     */
    private val items = LinkedList<SettingsEntry>()
    private val selectedIndex = MutableSharedFlow<Int?>(extraBufferCapacity = 1) // each change is told, even the same row twice

    init {
        // Initialize settings items
        val themeItem: Int = when (settingsDriver.driversScreenItem) {
            1 -> 0
            2 -> 1
            else -> 2
        }
        // The box-order row exists only when appType is 2, and it shifts every later row down by
        // one. For example, Theme is at index 2 with it and at index 1 without it.
        val hasBoxOrderItem = appConfig.appType == 2
        val hasOtherOrganizations = preferences.hasOtherOrganizations()
        val selectedNaviName = settingsDriver.naviItem.name

        val naviEntry = SettingsEntry.Navigator(selectedNaviName)
        // Stored as a scale and shown as a rounded percent, so 1.15 gives 115.
        val fontEntry = SettingsEntry.FontSize((settingsDriver.defTextSize * 100).roundToInt())
        val boxOrderEntry = if (hasBoxOrderItem) SettingsEntry.ShowBoxOrder(settingsDriver.isShowBoxOrder) else null
        val themeEntry = SettingsEntry.Theme(themeItem)
        val languageEntry = SettingsEntry.Language(formatLocaleName(settingsDriver.localeConfig))
        val mapEntry = SettingsEntry.MapName(settingsDriver.map)
        val geolocationEntry = SettingsEntry.Geolocation(settingsDriver.geolocationName)

        items.apply {
            add(SettingsEntry.GeneralHeader)
            if (boxOrderEntry != null) add(boxOrderEntry)
            add(themeEntry)
            add(languageEntry)
            add(fontEntry)
            add(SettingsEntry.Sounds)
            add(geolocationEntry)
            add(SettingsEntry.Divider)
            add(SettingsEntry.NavigationHeader)
            add(naviEntry)
            add(mapEntry)
            add(SettingsEntry.Divider)
            add(SettingsEntry.AccountHeader)
            // The change-server row is added only when the session reports other organizations.
            if (hasOtherOrganizations) {
                add(SettingsEntry.ChangeServer)
            }
            add(SettingsEntry.DeleteProfile)
        }
    }

    /**
     * Copies the keys out of the ArrayMap and sorts them in natural String order. This is needed
     * because ArrayMap keeps its keys ordered by hash code, not by insertion or alphabet.
     */
    private fun sortedKeys(map: ArrayMap<String, LocaleEntry>): Array<String> {
        val keys = Array(map.size) { i -> map.keyAt(i) }
        keys.sort()
        return keys
    }

    /**
     * Turns a locale code into its name as written in that language, with the first letter
     * uppercased in the device locale. "sys" gives an empty string. For example, "de" gives
     * "Deutsch" and "fr" gives "Français".
     */
    private fun formatLocaleName(localeCode: String): String {
        if ("sys" == localeCode) {
            return ""
        }
        var code: String = localeCode
        // be, uk and am are all shown under the Russian name.
        for (i in 0..2) {
            if (listOf("be", "uk", "am")[i] == code) {
                code = "ru"
                break
            }
        }
        val str = "en"
        // my and iq are both shown under the English name.
        val locale = Locale(if ("my" == code) str else if ("iq" == code) str else code)
        val displayName = locale.getDisplayName(locale)
        val substring = displayName.substring(0, 1)
        val defaultLocale = Locale.getDefault()
        val upperCase = substring.uppercase(defaultLocale)
        return upperCase + displayName.substring(1)
    }

    /**
     * The map is keyed by display name, so codes that format to the same name, such as be and uk,
     * collapse into one entry, and the code put last wins. After sorting, each entry's index is
     * rewritten to its position among the sorted names.
     */
    private fun buildLocaleMap(): ArrayMap<String, LocaleEntry> {
        val unsortedMap = ArrayMap<String, LocaleEntry>()
        val localeBuild = DriverPreferences.getSelectableLanguages()
        for (i in localeBuild.indices) {
            val localeString = localeBuild[i]
            unsortedMap.put(formatLocaleName(localeString), LocaleEntry(i, localeString))
        }
        val sortedMap = ArrayMap<String, LocaleEntry>()
        val keys = sortedKeys(unsortedMap)
        for (j in keys.indices) {
            val localeEntry = unsortedMap[keys[j]]!!
            sortedMap.put(keys[j], LocaleEntry(j, localeEntry.localeString))
        }
        return sortedMap
    }

    private fun getSettingsRouter(): SettingsRouter {
        return router as SettingsRouter
    }

    override fun getItems(): LinkedList<SettingsEntry> = items

    override fun getSelectedIndexFlow(): Flow<Int?> = selectedIndex

    /**
     * Saves the box-order flag and replaces that row if it is present. Unlike the other change
     * handlers, it emits no index.
     */
    override fun setSoundEnabled(enabled: Boolean) {
        settingsDriver.setShowBoxOrder(enabled)
        val index = items.indexOfFirst { it is SettingsEntry.ShowBoxOrder }
        if (index > -1) {
            items[index] = SettingsEntry.ShowBoxOrder(enabled)
        }
    }

    /**
     * The settings router's interactor, which is this presenter, is given as the route listener,
     * so the chosen navigator arrives in onPackageSelected.
     */
    override fun openNavigators() {
        val settingsRouter = getSettingsRouter()
        val builderProvider = settingsRouter.component as BuilderProvider
        val routeListener = settingsRouter.interactor as NavigatorsPresenter.RouteListener
        val builder = builderProvider.navigatorsBuilder().setCallback(routeListener)
        val router = NavigatorsRouter(builder.build())
        val interactor = router.interactor
        interactor.setRouter(router)
        Navigation.push(router, false)
    }

    /**
     * Only replaces the row label with the name it is given, and does nothing if there is no
     * Navigator row.
     */
    override fun onPackageSelected(selectedNavigatorName: String) {
        val index = items.indexOfFirst { it is SettingsEntry.Navigator }
        if (index > -1) {
            items[index] = SettingsEntry.Navigator(selectedNavigatorName)
            selectedIndex.tryEmit(index)
        }
    }

    /**
     * The dialog opens with the stored mapIndex preselected, and the choice returns through
     * MapListener2 to onMapChanged.
     */
    override fun openMapChooseScreen() {
        val currentMapIndex = settingsDriver.mapIndex
        val mapProviders = AppConstants.mapProviders
        val settingsRouter = getSettingsRouter()
        val titleText = Navigation.appContext.getString(R.string.view_settings_choose_map)
        val mapListener = MapListener2(settingsRouter)
        val choiceConfig = ChoiceConfig(titleText, mapProviders, currentMapIndex, mapListener)
        val builderProvider = settingsRouter.component as SingleChoiceBuilderProvider
        val builder = builderProvider.getSingleChoiceDialogBuilder().setArgs(choiceConfig)
        val router = SingleChoiceDialogRouter(builder.build())
        router.setTag("MapDialog")
        val interactor = router.interactor
        interactor.setRouter(router)
        // The dialog's items are loaded before its router is pushed. The other choice dialogs here
        // follow the same order.
        interactor.loadItems()
        Navigation.push(router, true)
    }

    override fun openThemeChooseScreen() {
        // Uses the same mode-to-row mapping as init, so the current theme is preselected.
        val currentTheme = when (settingsDriver.driversScreenItem) {
            1 -> 0
            2 -> 1
            else -> 2
        }
        val settingsRouter = getSettingsRouter()
        val titleText = Navigation.appContext.getString(R.string.view_settings_choose_theme)
        val themeArray = Navigation.appContext.resources.getStringArray(R.array.arrTheme)
        val themeListener = ThemeListener(settingsRouter)
        val choiceConfig = ChoiceConfig(titleText, themeArray, currentTheme, themeListener)
        val builderProvider = settingsRouter.component as SingleChoiceBuilderProvider
        val builder = builderProvider.getSingleChoiceDialogBuilder().setArgs(choiceConfig)
        val router = SingleChoiceDialogRouter(builder.build())
        router.setTag("ThemeDialog")
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.loadItems()
        Navigation.push(router, true)
    }

    override fun openSoundSettings() {
        val settingsRouter = getSettingsRouter()
        val componentProvider = settingsRouter.component as SoundSettingsComponentProvider
        val builder = componentProvider.getBuilder()
        val router = SoundSettingsRouter(builder.build())
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.init()
        Navigation.push(router, false)
    }

    /**
     * The confirm button leads through LogoutListener to logout. The dialog is built through
     * DialogComponents and wrapped by RouteShapes under the tag "DialogDeleteProfile".
     */
    override fun openLogoutDialog() {
        val settingsRouter = getSettingsRouter()
        val titleText = Navigation.appContext.getString(R.string.warning)
        val messageText = Navigation.appContext.getString(R.string.delete_profile_message)
        val okText = Navigation.appContext.getString(R.string.ok_text)
        val cancelText = Navigation.appContext.getString(R.string.f_transfer_cancel)
        val confirmCallback = LogoutListener(settingsRouter)
        val model = DefaultDialogModel(titleText, messageText, okText, cancelText, confirmCallback)
        val builder = settingsRouter.component as DefaultDialogBuilderParent
        val dialogComponent = DialogComponents.create(builder, "builder", model)
        val dialogRouter = RouteShapes.createDialogRouter(dialogComponent, "DialogDeleteProfile")
        val dialogPresenter = dialogRouter.interactor as DefaultDialogPresenter
        dialogPresenter.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }

    /**
     * Row 0 is the system-language entry, followed by the display names in sorted order. Because
     * of that leading row, every language's dialog row is its LocaleEntry index plus one.
     */
    override fun openLocaleChooseScreen() {
        val unsortedMap = buildLocaleMap()
        val languageList = ArrayList<String>()
        val systemLocalName = settingsDriver.systemLocalName
        languageList.add(systemLocalName)
        languageList.addAll(sortedKeys(unsortedMap))
        val currentLanguage = settingsDriver.localeConfig
        val selectedIndex: Int
        if ("sys" == currentLanguage) {
            selectedIndex = 0 // System Default
        } else {
            val str = "en"
            // "my" is treated as "en", which gives the same name formatLocaleName would produce.
            val localeString = if ("my" == currentLanguage) str else currentLanguage
            val formattedName = formatLocaleName(localeString)
            val languageName: String = if (formattedName.isNotEmpty()) formattedName else "sys"
            // For example, with sorted names [Deutsch, English, Русский] and current "en", English
            // has index 1, so row 2 is selected. A name that is not in the map falls back to row
            // 1, the first language.
            selectedIndex = (if (unsortedMap.containsKey(languageName)) unsortedMap[languageName]!!.index else 0) + 1
        }

        val settingsRouter = getSettingsRouter()
        val array = languageList.toTypedArray()
        val titleText = Navigation.appContext.getString(R.string.view_settings_language_dialog_title)
        val languageListener = LanguageListener(settingsRouter)
        val choiceConfig = ChoiceConfig(titleText, array, selectedIndex, languageListener)
        val builderProvider = settingsRouter.component as SingleChoiceBuilderProvider
        val builder = builderProvider.getSingleChoiceDialogBuilder().setArgs(choiceConfig)
        val router = SingleChoiceDialogRouter(builder.build())
        router.setTag("LanguageDialog")
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.loadItems()
        Navigation.push(router, true)
    }

    /**
     * The confirm button leads through ChangeServerListener to changeServer. The dialog is tagged
     * "DialogChangeServer".
     */
    override fun openChangeServerDialog() {
        val settingsRouter = getSettingsRouter()
        val titleText = Navigation.appContext.getString(R.string.warning)
        val messageText = Navigation.appContext.getString(R.string.change_server_message)
        val okText = Navigation.appContext.getString(R.string.ok_text)
        val cancelText = Navigation.appContext.getString(R.string.f_transfer_cancel)
        val confirmCallback = ChangeServerListener(settingsRouter)
        val model = DefaultDialogModel(titleText, messageText, okText, cancelText, confirmCallback)
        val builder = settingsRouter.component as DefaultDialogBuilderParent
        val dialogComponent = DialogComponents.create(builder, "builder", model)
        val dialogRouter = RouteShapes.createDialogRouter(dialogComponent, "DialogChangeServer")
        val dialogPresenter = dialogRouter.interactor as DefaultDialogPresenter
        dialogPresenter.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }

    /**
     * Pops the settings router off the Navigation stack.
     */
    override fun openBackAction() {
        Navigation.popRouter(getSettingsRouter(), false)
    }

    /**
     * While the driver is ready this only shows a toast and returns. Otherwise it clears the
     * credentials, finishes the current activity, stops the app session and launches the start
     * activity from the application context.
     */
    fun changeServer() {
        if (driverState.isReady) {
            val settingsRouter = getSettingsRouter()
            Navigation.showToast(R.string.message_need_shift_end_for_change_server, 1)
            return
        }
        preferences.clearCredentials()
        getSettingsRouter()
        Navigation.activity?.finish()
        App.instance.stopSession()
        ActivityStart.ActivityStartLauncher.launch(Navigation.appContext)
    }

    /**
     * The raw dialog index is saved, but locationMonitor receives 1 or 2 unchanged and any other
     * value as 0, so index 3 gives mode 0. The row label is read back from settingsDriver after
     * saving.
     */
    fun onGeolocationChanged(selectedGeolocation: Int) {
        settingsDriver.setGeolocation(selectedGeolocation)
        val geolocationMode = when (selectedGeolocation) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        locationMonitor.setMode(geolocationMode.toByte())
        val index = items.indexOfFirst { it is SettingsEntry.Geolocation }
        if (index > -1) {
            items[index] = SettingsEntry.Geolocation(settingsDriver.geolocationName)
            selectedIndex.tryEmit(index)
        }
    }

    /**
     * Rebuilds the same list that openLocaleChooseScreen showed, so the row index maps back to the
     * same name and then to its code. Row 0 maps to "sys". An index past the end of the list makes
     * get throw.
     */
    fun onLanguageChanged(selectedLanguageIndex: Int) {
        val languageCode: String
        if (selectedLanguageIndex == 0) { // System Default
            languageCode = "sys"
        } else {
            val unsortedMap = buildLocaleMap()
            val languageList = ArrayList<String>()
            val systemLocalName = settingsDriver.systemLocalName
            languageList.add(systemLocalName)
            languageList.addAll(sortedKeys(unsortedMap))
            languageCode = unsortedMap[languageList.get(selectedLanguageIndex)]!!.localeString
        }
        settingsDriver.setLocaleConfig(languageCode)
        val index = items.indexOfFirst { it is SettingsEntry.Language }
        if (index > -1) {
            items[index] = SettingsEntry.Language(formatLocaleName(languageCode))
        }
        // After the locale is saved, the socket is disconnected and connected again, and then the
        // activity is recreated. No index is emitted.
        socketConnector.disconnect()
        socketConnector.connect()
        getSettingsRouter()
        Navigation.activity?.recreate()
    }

    /**
     * Saves the map by index, then reads its name back from settingsDriver for the row label.
     */
    fun onMapChanged(selectedMapIndex: Int) {
        settingsDriver.setMapByIndex(selectedMapIndex)
        val index = items.indexOfFirst { it is SettingsEntry.MapName }
        if (index > -1) {
            items[index] = SettingsEntry.MapName(settingsDriver.map)
            selectedIndex.tryEmit(index)
        }
    }

    /**
     * Reverses the init mapping: row 0 gives mode 1, row 1 gives mode 2, and anything else gives
     * 0. Choosing the current mode returns early, so the activity is not recreated for a choice
     * that changes nothing.
     */
    fun onThemeChanged(selectedThemeIndex: Int) {
        val newTheme = when (selectedThemeIndex) {
            0 -> 1
            1 -> 2
            else -> 0
        }
        if (newTheme == settingsDriver.driversScreenItem) return

        settingsDriver.setDriversScreenMode(newTheme)
        val index = items.indexOfFirst { it is SettingsEntry.Theme }
        if (index > -1) {
            items[index] = SettingsEntry.Theme(selectedThemeIndex)
        }
        getSettingsRouter()
        Navigation.activity?.recreate()
    }

    /**
     * While the driver is ready this only shows a toast and returns. Otherwise it logs out of the
     * session, clears the driver preferences and the GPS database records, finishes the activity
     * and stops the session. Unlike changeServer, it does not launch the start activity.
     */
    fun logout() {
        if (driverState.isReady) {
            val settingsRouter = getSettingsRouter()
            Navigation.showToast(R.string.home_message_need_shift_end, 1)
            return
        }
        preferences.logout()
        settingsDriver.clearAll()
        gpsDatabase.deleteAllNews()
        getSettingsRouter()
        val activity = Navigation.activity
        activity?.finish()
        App.instance.stopSession()
    }

    /**
     * This presenter is passed to the font dialog as its FontScaleCallback, so the new scale
     * arrives in onFontScaleChanged.
     */
    override fun openFontDialog() {
        val settingsRouter = getSettingsRouter()
        val componentProvider = settingsRouter.component as FontDialogBuilderProvider
        val fontScaleCallback = settingsRouter.interactor as FontDialogPresenter.FontScaleCallback
        val builder = componentProvider.componentBuilder.callback(fontScaleCallback)
        val router = FontDialogRouter(builder.build())
        router.setTag("FontDialog")
        val interactor = router.interactor
        interactor.setRouter(router)
        Navigation.push(router, false)
    }

    /**
     * Converts the scale to a rounded percent, so 0.9 gives 90. Only the row is updated here.
     */
    override fun onFontScaleChanged(newFontScale: Float) {
        val index = items.indexOfFirst { it is SettingsEntry.FontSize }
        if (index > -1) {
            items[index] = SettingsEntry.FontSize((newFontScale * 100).roundToInt())
            selectedIndex.tryEmit(index)
        }
    }

    /**
     * The dialog opens with the stored geolocation index preselected, and the choice returns
     * through GeolocationListener to onGeolocationChanged.
     */
    override fun openGeoChooseDialog() {
        val settingsRouter = getSettingsRouter()
        val geolocationNames = settingsDriver.geolocationNames
        val currentGeolocation = settingsDriver.geolocation
        val titleText = Navigation.appContext.getString(R.string.view_settings_choose_geolocation)
        val geolocationListener = GeolocationListener(settingsRouter)
        val choiceConfig = ChoiceConfig(titleText, geolocationNames, currentGeolocation, geolocationListener)
        val builderProvider = settingsRouter.component as SingleChoiceBuilderProvider
        val builder = builderProvider.getSingleChoiceDialogBuilder().setArgs(choiceConfig)
        val router = SingleChoiceDialogRouter(builder.build())
        router.setTag("GeolocationDialog")
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.loadItems()
        Navigation.push(router, true)
    }

    /**
     * index is the position among the sorted display names, without the system row. localeString
     * is the locale code behind that name.
     */
    private class LocaleEntry(val index: Int, val localeString: String)
}
