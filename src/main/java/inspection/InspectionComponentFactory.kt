/*
 * Dagger factory returning a new InspectionInteractor on each get call, built from the current
 * order id and inspection API helper providers.
 */
package inspection

import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper
import dagger.internal.Factory
import javax.inject.Provider

class InspectionComponentFactory(
    private val module: InspectionStabilityMarker,
    private val orderId: Provider<Long>,
    private val apiHelper: Provider<InspectionApiHelper>,
) : Factory<InspectionInteractor> {
    override fun get(): InspectionInteractor {
        return InspectionInteractor(
            orderId.get(),
            apiHelper.get()
        )
    }
}
