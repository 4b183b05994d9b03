/*
 * Dagger factory that creates a new PritaRexInteractor on each get, taking driver state, app
 * config and the event bus from their providers.
 */
package pritarex

import app.common.AppConfig
import app.domain.store.DriverState
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Фабрика интерактора фитчи driver plans
 */
class PritaRexInteractorFactory(
  private val dependencies: PritaRexDependencies,
  private val driverDataProvider: Provider<DriverState>,
  private val configProvider: Provider<AppConfig>,
  private val busProvider: Provider<HiveBus>
) : Factory<PritaRexInteractor> {
  /**
   * Each call reads the providers again, so the providers' scoping decides whether these instances
   * are shared.
   */
  override fun get(): PritaRexInteractor {
    return PritaRexInteractor(
      driverDataProvider.get(),
      configProvider.get(),
      busProvider.get()
    )
  }
}
