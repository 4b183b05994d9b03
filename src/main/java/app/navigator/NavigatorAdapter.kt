/*
 * Shows a fixed list of navigator entries in a RecyclerView. Each entry's kind maps to an integer
 * view type, and that type chooses both the inflated layout and the holder class. Installed
 * entries show a radio button and a title and report taps through onIdClick. Not-installed entries
 * show a name and an install label and report taps through onPositionClick. The header row is
 * inflated but gets nothing bound.
 */
package app.navigator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hivetaxi.driver.mayshahrisabz.R
import installed.apps.AppListItem
import installed.apps.AppListItem.AppListPlaceholder
import installed.apps.AppListItem.InstalledApp
import installed.apps.AppListItem.NotInstalledApp

/**
 * Адаптер с тремя типами элементов, переданными в [items]:
 * - [InstalledApp] -- установленное приложение
 * - [AppListPlaceholder] -- синглтон заголовка неустановленных приложений
 * - [NotInstalledApp] -- неустановленное приложение
 *      Тип определяется [getItemViewType]
 */
class NavigatorAdapter(
    private val items: List<AppListItem>,
    private val onIdClick: (Long) -> Unit,
    private val onPositionClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * For items [InstalledApp, AppListPlaceholder, NotInstalledApp] this yields 0, 1, 2. The when
     * has no else branch, so a new AppListItem subtype will not compile until it is handled here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is InstalledApp -> 0
            AppListPlaceholder -> 1
            is NotInstalledApp -> 2
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever the items before it shift.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is InstalledNavigatorHolder && item is InstalledApp) {
            holder.radioButton.isChecked = item.isChosen
            holder.installedText.text = item.title
            // onIdClick receives the row position captured at bind time, converted to Long, rather
            // than any id stored in the item.
            holder.installedText.setOnClickListener { onIdClick(position.toLong()) }
        } else if (holder is NavigatorAppHolder && item is NotInstalledApp) {
            holder.titleView.text = item.appName
            holder.installView.setOnClickListener { onPositionClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            when (viewType) {
                0 -> R.layout.item_installed_navigator
                2 -> R.layout.item_navigator_app
                else -> R.layout.item_not_installed_apps_header
            }, parent, false
        )
        return when (viewType) {
            0 -> InstalledNavigatorHolder(itemView)
            2 -> NavigatorAppHolder(itemView)
            else -> HeaderHolder(itemView)
        }
    }
}
