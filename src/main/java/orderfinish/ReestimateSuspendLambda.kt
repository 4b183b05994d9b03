/*
 * Applies a reestimate event's receipt to the order-finish interactor inside a coroutine. A
 * missing receipt is only reported to Crashlytics. Otherwise the initial values are filled in and
 * the receipt is emitted on the result flow. The receipt is then stored and the view state
 * refreshed.
 */
package orderfinish

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderReestimate

internal class ReestimateSuspendLambda(
	private val event: BusOrderReestimate,
	private val interactor: OrderFinishInteractor
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val reestimate = event.receipt
		// No interactor state changes when the receipt is null.
		if (reestimate == null) {
			FirebaseCrashlytics.getInstance().recordException(RuntimeException("пришёл пустой реестимэйт: заказ ${interactor.orderId}"))
			return
		}
		// The first receipt wins: its total is used, or toPay when total is null, and later
		// receipts leave it alone.
		if (interactor.initialTotalCost == null) interactor.initialTotalCost = reestimate.total ?: reestimate.toPay
		// Initial bonuses are kept only when positive. For example, 0 or null leaves them unset,
		// so a later receipt can still fill them.
		if (interactor.initialBonuses == null && reestimate.bonuses != null && reestimate.bonuses > BigDecimal.ZERO) interactor.initialBonuses = reestimate.bonuses
		interactor.bonuses = reestimate.bonuses

		interactor.resultFlow.emit(reestimate)
		// Only before the first reestimate is stored, and only when the initial one carries a payment type
		if (interactor.reestimate == null && interactor.initialReestimate?.paymentType != null) {
			withContext(Dispatchers.Main, PaymentMethodLambda(interactor))
		}
		interactor.reestimate = event.receipt
		interactor.updateViewState()
	}
}
