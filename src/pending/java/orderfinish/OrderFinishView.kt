package orderfinish

import kotlinx.coroutines.flow.e
import kotlinx.coroutines.flow.i0_2
import bonuses.Bonuses
import app.rib.api.BaseContract

interface OrderFinishView : BaseContract {

	val events: e<Bonuses>

	val uiState: i0_2<*>

	fun isEnabled(): Boolean

	fun isProcessing(): Boolean

	fun onBackPressed()

	fun showProgress()

	fun showLoading()

	fun close()
}
