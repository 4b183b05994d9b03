package app.history2

import di.Factory
import di.Provider

class HistoryPeriodInteractorFactory(
	private val module: HistoryPeriodModule,
	private val callbackProvider: Provider<HistoryPeriodInteractor.SelectedPeriodCallback>,
) : Factory<HistoryPeriodInteractor> {

	override fun get(): HistoryPeriodInteractor {
		return HistoryPeriodInteractor(callbackProvider.get())
	}
}
