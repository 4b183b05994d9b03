/*
 * Component for HistoryPeriodInteractor whose Builder takes a SelectedPeriodCallback before build;
 * setCallback returns the Builder for chaining.
 */
package app.history2

import app.rib.api.Component

interface HistoryPeriodComponent : Component<HistoryPeriodInteractor> {

	interface Builder {
		fun setCallback(callback: HistoryPeriodInteractor.SelectedPeriodCallback): Builder
		fun build(): HistoryPeriodComponent
	}
}
