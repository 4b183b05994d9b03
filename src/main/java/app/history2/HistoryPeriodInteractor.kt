/*
 * Forwards a chosen period to the injected SelectedPeriodCallback and then calls keepsState on its
 * router. Dismissal pops that router from Navigation instead.
 */
package app.history2

import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.historyperiod.HistoryPeriodRouter

class HistoryPeriodInteractor(private val callback: SelectedPeriodCallback) :
	BaseInteractor(), HistoryPeriodListener {

	override fun onDismiss() {
		Navigation.popRouter(historyPeriodRouter, true)
	}

	override fun onPeriodChosen(period: Byte) {
		callback.onPeriodSelected(period)
		historyPeriodRouter.keepsState()
	}

	/**
	 * Cast on every access, so it throws ClassCastException if the attached router is not a
	 * HistoryPeriodRouter.
	 */
	private val historyPeriodRouter get() = router as HistoryPeriodRouter

	interface SelectedPeriodCallback {
		fun onPeriodSelected(period: Byte)
	}
}
