/*
 * After a three-second delay, marks one order as no longer new. It finds the order by id in the
 * interactor's three lists, puts a copy with isNewOrder false at the same position, removes the id
 * from the pending ids, and emits the list index and position on the sort events flow.
 */
package orders2

import kotlinx.coroutines.delay
import orders.OrdersInteractor

/**
 * Job для отложенного обновления статуса заказа
 */
class OrderStatusTimerJob(
    private val interactor: OrdersInteractor,
    private val orderId: Long
) {
    suspend fun run() {
        delay(3000) // Задержка 3 секунды перед обновлением

        // Ищем заказ во всех списках
        val order = interactor.ordersChannel.find { it.id == orderId }
            ?: interactor.secondOrdersMutable.find { it.id == orderId }
            ?: interactor.thirdOrdersMutable.find { it.id == orderId }
            ?: return

        // Определяем, в каком списке находится заказ
        val (listIndex, list) = when {
            // The lists are checked in the same order as the search above, so the list chosen is
            // the one where the order was found.
            interactor.ordersChannel.contains(order) -> 0 to interactor.ordersChannel
            interactor.secondOrdersMutable.contains(order) -> 1 to interactor.secondOrdersMutable
            else -> 2 to interactor.thirdOrdersMutable
        }

        val position = list.indexOf(order)
        val updatedOrder = order.copy(isNewOrder = false)
        list[position] = updatedOrder

        val pendingIds = OrdersInteractor.getPendingOrderIds(interactor)
        pendingIds.remove(order.id)

        interactor.sortEventsMutable.emit(Pair(listIndex, position))
    }
}
