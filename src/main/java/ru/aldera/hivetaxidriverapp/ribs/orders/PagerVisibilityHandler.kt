/*
 * Shows or hides the sort button from a visibility signal: true hides it and clears canShowFab,
 * false shows it and sets that flag. It acts only on pager page 0, with the map container not
 * visible and active orders present.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders

import android.view.View
import app.binding.OrdersBinding
import orders2.OrdersView as OrdersViewModel

internal class PagerVisibilityHandler(
    private val binding: OrdersBinding,
    private val interactor: OrdersViewModel,
    private val view: OrdersView
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (binding.pager.currentItem != 0 || binding.mapContainer.visibility == View.VISIBLE || interactor.activeOrders.isEmpty()
        ) {
            return
        }
        when {
            visible -> {
                binding.sortButton.hide()
                view.canShowFab = false
            }

            else -> {
                binding.sortButton.show()
                view.canShowFab = true
            }
        }
    }
}
