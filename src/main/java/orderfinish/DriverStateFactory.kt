/*
 * Builds a new OrderFinishInteractor each time get is called, pulling one value from each of seven
 * providers and passing them as named arguments. The providers are stored at construction, and
 * nothing is fetched until get runs, so every call asks the providers again. The companion create
 * function is a static entry point that forwards its arguments unchanged to the constructor.
 */
package orderfinish

import app.collections.OrderTracker
import app.common.AppConfig
import app.common.LoadingState
import app.util.factory.ProviderFactory
import app.util.provider.Provider2
import app.domain.store.DriverState as StoreDriverState
import app.model3.Receipt
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class DriverStateFactory(
    private val module: StabilityMarker,
    private val idProvider: Provider2<Long?>,
    settingsProvider: Provider2<Receipt?>,
    private val driverDataProvider: Provider2<StoreDriverState>,
    private val configProvider: Provider2<AppConfig>,
    private val monitorProvider: Provider2<OrderTracker>,
    private val appStateProvider: Provider2<LoadingState>,
    private val busProvider: Provider2<HiveBus>
) : ProviderFactory<Any> {
    /**
     * This is the same kind of provider as the others, but it is declared as an explicit property
     * initialised from a plain constructor parameter.
     */
    private val settingsProvider: Provider2<Receipt?> = settingsProvider

    /**
     * Returns the interactor typed as Any to satisfy ProviderFactory<Any>, so callers must cast
     * the result back to OrderFinishInteractor.
     */
    override fun get(): Any {
        // Providers are queried in a fixed order before the interactor is built
        return OrderFinishInteractor(
            orderId = idProvider.get(),
            initialReestimate = settingsProvider.get(),
            orderRepository = driverDataProvider.get(),
            tariffSettings = configProvider.get(),
            orderManager = monitorProvider.get(),
            quanetroEnabled = appStateProvider.get(),
            bus = busProvider.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: StabilityMarker,
            idProvider: Provider2<Long?>,
            settingsProvider: Provider2<Receipt?>,
            driverDataProvider: Provider2<StoreDriverState>,
            configProvider: Provider2<AppConfig>,
            monitorProvider: Provider2<OrderTracker>,
            appStateProvider: Provider2<LoadingState>,
            busProvider: Provider2<HiveBus>
        ): DriverStateFactory {
            return DriverStateFactory(
                module,
                idProvider,
                settingsProvider,
                driverDataProvider,
                configProvider,
                monitorProvider,
                appStateProvider,
                busProvider,
            )
        }
    }

}
