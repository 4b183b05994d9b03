/*
 * Builds a new QuanetroInteractor on every get(), reading each dependency from its provider at
 * that moment rather than holding any instance. The ApiProvider is fetched only to take its
 * centralLoginHelper, which is what the interactor receives. The companion create function is a
 * plain constructor call with the same arguments in the same order.
 */
package app.quanetro.component

import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * orderIdProvider is a dagger Factory, and it supplies the order id that stays fixed for the
 * created interactor's whole life.
 */
class QuanetroInteractorFactory(
    private val module: QuanetroConstants,
    private val orderIdProvider: Factory<Long>,
    private val driverDataProvider: Provider<DriverState>,
    private val configProvider: Provider<AppConfig>,
    private val settingsProvider: Provider<DriverPreferences>,
    private val locationMonitorProvider: Provider<LocationMonitor>,
    private val apiProviderProvider: Provider<ApiProvider>,
    private val busProvider: Provider<HiveBus>,
) : Factory<QuanetroInteractor> {

    /**
     * Each call yields a separate interactor, so two calls give two instances, each needing its
     * own router and its own init() call.
     */
    override fun get(): QuanetroInteractor {
        val orderId = orderIdProvider.get()
        val driverData = driverDataProvider.get()
        val appConfig = configProvider.get()
        val driverPreferences = settingsProvider.get()
        val locationMonitor = locationMonitorProvider.get()
        val apiProvider = apiProviderProvider.get()
        val hiveBus = busProvider.get()
        val centralLoginHelper = apiProvider.centralLoginHelper

        return QuanetroInteractor(
            orderId = orderId,
            driverData = driverData,
            settingsDriver = driverPreferences,
            locationMonitor = locationMonitor,
            centralLoginHelper = centralLoginHelper,
            config = appConfig,
            bus = hiveBus,
        )
    }

    /**
     * Static entry point that maps one to one onto the constructor.
     */
    companion object {
        fun create(
            module: QuanetroConstants,
            orderIdProvider: Factory<Long>,
            driverDataProvider: Provider<DriverState>,
            configProvider: Provider<AppConfig>,
            settingsProvider: Provider<DriverPreferences>,
            locationMonitorProvider: Provider<LocationMonitor>,
            apiProviderProvider: Provider<ApiProvider>,
            busProvider: Provider<HiveBus>,
        ): QuanetroInteractorFactory = QuanetroInteractorFactory(
            module = module,
            orderIdProvider = orderIdProvider,
            driverDataProvider = driverDataProvider,
            configProvider = configProvider,
            settingsProvider = settingsProvider,
            locationMonitorProvider = locationMonitorProvider,
            apiProviderProvider = apiProviderProvider,
            busProvider = busProvider,
        )
    }
}
