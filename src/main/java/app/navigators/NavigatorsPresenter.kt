/*
 * Builds the list of navigator apps and tracks which installed one is chosen. The init block
 * splits the stored NaviAppItem entries by install state. It marks the installed one whose package
 * matches the saved navigator, then lays out the installed rows, one placeholder and the
 * not-installed rows. selectItem moves the chosen flag, tells the RouteListener and saves the
 * choice. openMarket opens the store page for a not-installed row.
 */
package app.navigators

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.domain.store.DriverPreferences
import app.domain.store.NaviAppItem
import app.rib.api.BaseInteractor
import installed.apps.AppListItem
import installed.apps.AppListItem.AppListPlaceholder
import installed.apps.AppListItem.InstalledApp
import installed.apps.AppListItem.NotInstalledApp
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.navigators.NavigatorsRouter

class NavigatorsPresenter(
    private val settingsDriver: DriverPreferences,
    private val callback: RouteListener
) : BaseInteractor(), NavigatorsView2 {

    /**
     * Read once at construction; openMarket matches names against this list.
     */
    private val packages = settingsDriver.naviList.filterIsInstance<NaviAppItem>()
    /**
     * -1 means unknown. getSelectedPosition fills it lazily, and selectItem needs it set to unmark
     * the old row, so getSelectedPosition should run first.
     */
    private var selectedItemPosition = -1
    private val navigatorsList: ArrayList<AppListItem>

    init {
        val currentPackage = settingsDriver.naviItem

        val installedPackages = packages
            .filter { item -> item.isInstalled }

        val notInstalledPackages = packages
            .filter { item -> !item.isInstalled }

        val list = ArrayList<AppListItem>()

        list.addAll(
            installedPackages.map { item ->
                InstalledApp(item.id, item.name, item.packageName == currentPackage.packageName)
            }
        )

        // Example: two installed apps and one missing app give indices 0 and 1 installed, 2
        // placeholder and 3 not installed.
        list.add(AppListPlaceholder)

        list.addAll(
            notInstalledPackages.map { item ->
                NotInstalledApp(item.name)
            }
        )

        navigatorsList = list
    }

    override fun getSelectedPosition(): Int {
        return if (selectedItemPosition == -1) {
            // Stays -1 if no row is chosen, so the search repeats on the next call.
            selectedItemPosition = navigatorsList.indexOfFirst { item -> item is InstalledApp && item.isChosen }
            selectedItemPosition
        } else {
            selectedItemPosition
        }
    }

    override fun getNavigatorsList(): ArrayList<AppListItem> {
        return navigatorsList
    }

    override fun onBackClick() {
        (router as NavigatorsRouter).keepsState()
    }

    override fun selectItem(selectedPosition: Int) {
        val currentSelected = navigatorsList.getOrNull(selectedItemPosition)

        if (currentSelected is InstalledApp) {
            // The chosen flag is changed by swapping in a copy of the row.
            navigatorsList[selectedItemPosition] = currentSelected.copy(isChosen = false)
        }

        val newSelected = navigatorsList[selectedPosition]
        if (newSelected is InstalledApp) {
            navigatorsList[selectedPosition] = newSelected.copy(isChosen = true)
            callback.onPackageSelected(newSelected.title)
            settingsDriver.setNaviVersion(newSelected.position)
        }

        // Stored for any row type, including the placeholder or a not-installed row; those then
        // have nothing to unmark next time.
        selectedItemPosition = selectedPosition
    }

    override fun openMarket(position: Int) {
        // Any row other than NotInstalledApp, or a name with no matching package, ends the call
        // silently. The first package with that name wins.
        val notInstalledApp: NotInstalledApp = (navigatorsList[position] as? NotInstalledApp) ?: return
        val packageItem: NaviAppItem = packages.firstOrNull { item -> item.name == notInstalledApp.appName } ?: return
        val packageName = packageItem.packageName
        /** Try to open application store  */
        val context = Navigation.activity ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$packageName")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, R.string.error_load_market, Toast.LENGTH_LONG).show()
        }
    }

    interface RouteListener {
        fun onPackageSelected(packageName: String)
    }
}
