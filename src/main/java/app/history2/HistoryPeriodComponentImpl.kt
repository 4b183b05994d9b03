/*
 * Wraps one period-selection callback: build() requires it and eagerly creates the
 * HistoryPeriodInteractor that receives it through a provider.
 */
package app.history2

import app.util.provider.Provider2

class HistoryPeriodComponentImpl private constructor(
    callback: HistoryPeriodInteractor.SelectedPeriodCallback
) : HistoryPeriodComponent {

    private val interactor: HistoryPeriodInteractor =
        HistoryPeriodInteractorFactory(HistoryPeriodModule(), Provider2 { callback }).get()

    override fun getInteractor(): HistoryPeriodInteractor = interactor

    class Builder : HistoryPeriodComponent.Builder {
        private var callback: HistoryPeriodInteractor.SelectedPeriodCallback? = null

        override fun setCallback(callback: HistoryPeriodInteractor.SelectedPeriodCallback): HistoryPeriodComponent.Builder {
            this.callback = callback
            return this
        }

        /**
         * Throws NullPointerException when setCallback was not called first; a second setCallback
         * replaces the first.
         */
        override fun build(): HistoryPeriodComponent = HistoryPeriodComponentImpl(callback!!)
    }
}
