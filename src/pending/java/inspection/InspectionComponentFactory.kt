package inspection

import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper

class InspectionComponentFactory(
    private val module: InspectionStabilityMarker,
    private val orderId: e0.a<Long>,
    private val apiHelper: e0.a<InspectionApiHelper>,
) : c0.b_2<InspectionInteractor> {
    override fun get(): InspectionInteractor {
        return InspectionInteractor(
            orderId.get(),
            apiHelper.get()
        )
    }
}
