/*
 * Dagger-style factory for ChooseAddressInteractor. Each get() pulls one value from every provider
 * and builds a new interactor from them. The interactor is not handed the ApiProvider itself, only
 * the CentralLoginHelper obtained from it. The static create method mirrors the constructor, so
 * callers can obtain the factory with the same argument list.
 */
package app.chooseaddress

import app.di.LocationMonitor
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import app.domain.store.DriverPreferences

class ChooseAddressInteractorFactory(
    private val component: ChooseAddressFactory.StabilityMarker,
    private val addressesProvider: Provider<List<WS_Address?>?>,
    private val navigateBackProvider: Provider<Boolean>,
    private val callbackProvider: Provider<ChooseAddressInteractor.AddressSelectionCallback>,
    private val listenerProvider: Provider<ChooseAddressInteractor.CloseCallback?>,
    private val busProvider: Provider<HiveBus>,
    private val locationMonitorProvider: Provider<LocationMonitor>,
    private val settingsProvider: Provider<DriverPreferences>,
    private val apiProviderProvider: Provider<ApiProvider>
) : Factory<ChooseAddressInteractor> {
    /**
     * Every call queries each provider again and returns a new interactor. Whether the bus,
     * monitor or settings objects are shared between interactors depends on what those providers
     * return.
     */
    override fun get(): ChooseAddressInteractor {
        val addresses = addressesProvider.get()
        val navigateBack = navigateBackProvider.get()
        val callback = callbackProvider.get()
        val listener = listenerProvider.get()
        val bus = busProvider.get()
        val locationMonitor = locationMonitorProvider.get()
        val settings = settingsProvider.get()
        val apiProvider = apiProviderProvider.get()
        // The interactor needs only the login helper, which it uses to pick the map tiles URL in
        // getSearchText, so the helper is extracted here.
        val loginHelper = apiProvider.getCentralLoginHelper()
        // Arguments follow the interactor's constructor order: addresses, flag, selection
        // callback, close callback, then the injected services.
        return ChooseAddressInteractor(
            addresses,
            navigateBack,
            callback,
            listener,
            bus,
            locationMonitor,
            settings,
            loginHelper
        )
    }

    companion object {
        @JvmStatic
        fun create(
            component: ChooseAddressFactory.StabilityMarker,
            addressesProvider: Provider<List<WS_Address?>?>,
            navigateBackProvider: Provider<Boolean>,
            callbackProvider: Provider<ChooseAddressInteractor.AddressSelectionCallback>,
            listenerProvider: Provider<ChooseAddressInteractor.CloseCallback?>,
            busProvider: Provider<HiveBus>,
            locationMonitorProvider: Provider<LocationMonitor>,
            settingsProvider: Provider<DriverPreferences>,
            apiProviderProvider: Provider<ApiProvider>
        ): ChooseAddressInteractorFactory {
            return ChooseAddressInteractorFactory(
                component,
                addressesProvider,
                navigateBackProvider,
                callbackProvider,
                listenerProvider,
                busProvider,
                locationMonitorProvider,
                settingsProvider,
                apiProviderProvider
            )
        }
    }

}
