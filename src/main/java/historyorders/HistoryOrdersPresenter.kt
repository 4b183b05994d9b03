/*
 * Lists the calls a history-orders view makes: load a page, read rows, watch updates, open
 * details, go back.
 */
package historyorders

import app.rib.api.BaseContract
import domain.address.AddressItem
import kotlinx.coroutines.flow.MutableSharedFlow

interface HistoryOrdersPresenter : BaseContract {
    fun openOrderDetails (orderId: Long)
    fun getOrdersFlow(): MutableSharedFlow<Any>
    fun loadOrders()
    fun goBack()
    fun getOrders() : ArrayList<AddressItem>
}
