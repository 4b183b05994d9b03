/*
 * Builds a new HistoryPeriodInteractor on each get, taking the callback from its provider at that
 * moment.
 */
package app.history2

import app.util.factory.ProviderFactory
import app.util.provider.Provider2

class HistoryPeriodInteractorFactory(
	private val module: HistoryPeriodModule,
	private val callbackProvider: Provider2<HistoryPeriodInteractor.SelectedPeriodCallback>,
) : ProviderFactory<HistoryPeriodInteractor> {

	override fun get(): HistoryPeriodInteractor {
		return HistoryPeriodInteractor(callbackProvider.get())
	}
}
