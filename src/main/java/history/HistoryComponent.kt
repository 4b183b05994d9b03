/*
 * Component type for the history screen that also exposes the period-picker builder and a builder
 * provider, built through its nested Builder.
 */
package history

import app.history2.HasHistoryPeriodBuilder
import app.rib.api.Component
import historyorders.BuilderProvider

interface HistoryComponent : Component<HistoryInteractor>, HasHistoryPeriodBuilder, BuilderProvider {
    interface Builder {
        fun build(): HistoryComponent
    }
}
