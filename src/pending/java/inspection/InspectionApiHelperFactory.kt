package inspection

import app.domain.store.SessionPreferences
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper

class InspectionApiHelperFactory(
    private val module: InspectionStabilityMarker,
    private val apiProvider: e0.a<ApiProvider>,
    private val settingsStore: e0.a<SessionPreferences>,
) : c0.b_2<InspectionApiHelper> {
    override fun get(): InspectionApiHelper {
        val provider = apiProvider.get()
        val settings = settingsStore.get()
        return provider.getInspectionApiHelper(
            settings.identity,
            settings.secret,
        )
    }
}
