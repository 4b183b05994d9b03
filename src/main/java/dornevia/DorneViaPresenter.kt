/*
 * Contract the view uses to observe order details and request dismissal.
 */
package dornevia

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow
import orders.OrderModel

interface DorneViaPresenter : BaseContract {
    fun getDetailsFlow(): Flow<OrderModel?>
    fun onDismiss()
}
