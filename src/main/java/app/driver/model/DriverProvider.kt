/*
 * Assembles an OrderInfoInteractor from five injected providers: order id, driver state, location
 * monitor, app config and bus. Callers get an instance through the static create method or the
 * constructor, then call get whenever an interactor is needed. The class keeps no cache between
 * calls.
 */
package app.driver.model

import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverState
import app.util.factory.ValueFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/*
 * [DriverProvider] Фабрика, создающая [OrderInfoInteractor] из значений провайдеров.
 * Метод [create] — статический фабричный метод.
 */
class DriverProvider(
    private val module: ModelStability,
    private val orderIdProvider: Provider2<Long>,
    private val driverDataProvider: Provider2<DriverState>,
    private val locationMonitorProvider: Provider2<LocationMonitor>,
    private val configProvider: Provider2<AppConfig>,
    private val busProvider: Provider2<HiveBus>,
) : ValueFactory<OrderInfoInteractor> {
    /**
     * Reads one value from each provider in declaration order and passes them to the constructor,
     * so each call builds a separate interactor object, even if the providers return the same
     * values.
     */
    override fun get(): OrderInfoInteractor {
        val orderId = orderIdProvider.get()
        val driverData = driverDataProvider.get()
        val locationMonitor = locationMonitorProvider.get()
        val config = configProvider.get()
        val bus = busProvider.get()
        // Named arguments map the locals onto differently named parameters: driverData becomes
        // driverState, locationMonitor becomes session and config becomes settings.
        return OrderInfoInteractor(
            orderId = orderId,
            driverState = driverData,
            session = locationMonitor,
            settings = config,
            bus = bus
        )
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method on DriverProvider for Java callers. It only
         * forwards its arguments to the constructor.
         */
        @JvmStatic
        fun create(
            module: ModelStability,
            orderIdProvider: Provider2<Long>,
            driverDataProvider: Provider2<DriverState>,
            locationMonitorProvider: Provider2<LocationMonitor>,
            configProvider: Provider2<AppConfig>,
            busProvider: Provider2<HiveBus>,
        ): DriverProvider {
            return DriverProvider(
                module = module,
                orderIdProvider = orderIdProvider,
                driverDataProvider = driverDataProvider,
                locationMonitorProvider = locationMonitorProvider,
                configProvider = configProvider,
                busProvider = busProvider,
            )
        }
    }
}
