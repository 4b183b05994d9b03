/*
 * Dagger factory that builds an InspectionApiHelper on each get call. It passes the identity and
 * secret stored in session preferences to getInspectionApiHelper.
 */
package inspection

import app.domain.store.SessionPreferences
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper
import dagger.internal.Factory
import javax.inject.Provider

class InspectionApiHelperFactory(
    private val module: InspectionStabilityMarker,
    private val apiProvider: Provider<ApiProvider>,
    private val settingsStore: Provider<SessionPreferences>,
) : Factory<InspectionApiHelper> {
    override fun get(): InspectionApiHelper {
        val provider = apiProvider.get()
        // Credentials are read at get time, so each helper uses the session values current then.
        val settings = settingsStore.get()
        return provider.getInspectionApiHelper(
            settings.identity,
            settings.secret,
        )
    }
}
