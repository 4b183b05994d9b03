package app.chooseaddress

import app.di.LocationMonitor
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import app.domain.store.DriverPreferences

class ChooseAddressInteractorFactory(
    private val component: ChooseAddressFactory.StabilityMarker,
    private val addressesProvider: e0.a<List<WS_Address?>?>,
    private val navigateBackProvider: e0.a<Boolean>,
    private val callbackProvider: e0.a<ChooseAddressInteractor.AddressSelectionCallback>,
    private val listenerProvider: c0.c<ChooseAddressInteractor.CloseCallback?>,
    private val busProvider: e0.a<HiveBus>,
    private val locationMonitorProvider: e0.a<LocationMonitor>,
    private val settingsProvider: e0.a<DriverPreferences>,
    private val apiProviderProvider: e0.a<ApiProvider>
) : c0.b_2<ChooseAddressInteractor> {
    override fun get(): ChooseAddressInteractor {
        val addresses = addressesProvider.get()
        val navigateBack = navigateBackProvider.get()
        val callback = callbackProvider.get()
        val listener = listenerProvider.get()
        val bus = busProvider.get()
        val locationMonitor = locationMonitorProvider.get()
        val settings = settingsProvider.get()
        val apiProvider = apiProviderProvider.get()
        val loginHelper = apiProvider.getCentralLoginHelper()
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
            addressesProvider: e0.a<List<WS_Address?>?>,
            navigateBackProvider: e0.a<Boolean>,
            callbackProvider: e0.a<ChooseAddressInteractor.AddressSelectionCallback>,
            listenerProvider: c0.c<ChooseAddressInteractor.CloseCallback?>,
            busProvider: e0.a<HiveBus>,
            locationMonitorProvider: e0.a<LocationMonitor>,
            settingsProvider: e0.a<DriverPreferences>,
            apiProviderProvider: e0.a<ApiProvider>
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
