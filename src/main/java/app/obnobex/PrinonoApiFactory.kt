/*
 * Dagger Factory for PrinonoApi. Each get() resolves the ApiProvider and the session preferences
 * and delegates to PrinonoModule.provideApi, which uses the stored identity and secret.
 */
package app.obnobex

import app.domain.store.SessionPreferences
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

internal class PrinonoApiFactory(
    private val module: PrinonoModule,
    private val apiProvider: Provider<ApiProvider>,
    private val settingsStore: Provider<SessionPreferences>
): Factory<PrinonoApi> {
    override fun get(): PrinonoApi {
        return module.provideApi(
            apiProvider.get(),
            settingsStore.get()
        )
    }
}
