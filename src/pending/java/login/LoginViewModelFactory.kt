/*
 * Builds LoginViewModel instances from injected providers for its four dependencies.
 */
package login

import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.common.AppConfig
import di.Provider2
import provider.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider

class LoginViewModelFactory(
    private val module: LoginModule,
    private val apiProvider: Provider<ApiProvider>,
    private val driverData: Provider<DriverState>,
    private val settingsStore: Provider<SessionPreferences>,
    private val config: Provider<AppConfig>
) : Provider2<LoginViewModel> {
    /**
     * Each call resolves every provider at that moment and builds a new view model. Only the
     * ApiProvider's centralLoginHelper is passed on, not the ApiProvider itself.
     */
    override fun get(): LoginViewModel = with(module) {
        LoginViewModel(
            centralLoginHelper = apiProvider.get().centralLoginHelper,
            driverData = driverData.get(),
            settingsStore = settingsStore.get(),
            config = config.get()
        )
    }
}
