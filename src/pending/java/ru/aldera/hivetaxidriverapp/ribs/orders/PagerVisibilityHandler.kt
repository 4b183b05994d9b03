package ru.aldera.hivetaxidriverapp.ribs.orders

import android.view.View
import app.binding.OrdersBinding
import orders.OrdersInteractor

internal class PagerVisibilityHandler(
    private val binding: OrdersBinding,
    private val interactor: OrdersInteractor,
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
                view.setCanShowFab(false)
            }

            else -> {
                binding.sortButton.show()
                view.setCanShowFab(true)
            }
        }
    }
}
