/*
 * Component that supplies a HistoryOrdersInteractor and DorneVia builders; its Builder needs start
 * and end dates before build is called.
 */
package historyorders

import app.rib.api.Component
import dornevia.DorneViaComponentBuilderProvider
import org.joda.time.LocalDateTime

interface HistoryOrdersComponent : Component<HistoryOrdersInteractor>, DorneViaComponentBuilderProvider {

    interface Builder {
        fun setStartDate(startDate: LocalDateTime): Builder
        fun setEndDate(endDate: LocalDateTime): Builder
        fun build(): HistoryOrdersComponent
    }
}
