/*
 * Contract for the order-finish screen: receipt state, bonus events, status flags and screen
 * actions.
 */
package orderfinish

import kotlinx.coroutines.flow.Flow
import app.model3.Receipt
import bonuses.Bonuses
import app.rib.api.BaseContract

interface OrderFinishViewModel : BaseContract {

	val events: Flow<Bonuses?>

	val uiState: Flow<Receipt>

	val isEnabled: Boolean

	val isProcessing: Boolean

	fun onBackPressed()

	fun showProgress()

	fun showLoading()

	fun close()
}
