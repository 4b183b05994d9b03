/*
 * Contract NavigatorsPresenter implements: reading the list and the selected row, selecting rows,
 * opening a store page and going back.
 */
package app.navigators

import app.rib.api.BaseContract
import installed.apps.AppListItem

interface NavigatorsView2 : BaseContract {
    fun getSelectedPosition(): Int

    fun getNavigatorsList(): ArrayList<AppListItem>

    fun onBackClick()

    fun selectItem(selectedPosition: Int)

    fun openMarket(position: Int)
}
