/*
 * Holds the application-wide objects. Each is created on first access through a lazy property and
 * then reused. They are built through module providers that receive lambdas instead of finished
 * objects. Those lambdas read the lazy properties only when called, so a dependency such as the
 * bus or the driver state is created when its first consumer needs it. The component also hands
 * out start, driver-service and main builders, and the last two are wired to this component.
 */
package app.di2

import android.content.Context
import app.collections.OrderTracker
import app.collections.RideTracker
import app.common.AppConfig
import app.common.AppInfo
import app.common.LoadingState
import app.di.LocationMonitor
import app.di.modules.ApiModule
import app.di.modules.ApiProviderProvider
import app.di.modules.DatabaseModule
import app.di.modules.DbAndApiProvider
import app.di.modules.DomainModule
import app.di.modules.DriverDataProvider
import app.di.modules.LocationModule
import app.di.modules.LocationMonitorProvider
import app.di.modules.ServiceProvider
import app.di.modules.ServiceProviderB
import app.di.modules.ServicesModule
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.driverservice.DriverServiceComponent
import app.main.MainComponent
import app.storage.GpsDatabaseHelper
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer
import start.StartComponent
import start.StartInteractor

class AppComponentImpl private constructor(override val context: Context) : AppComponent {

	private val apiModule = ApiModule()
	private val databaseModule = DatabaseModule()
	private val domainModule = DomainModule()
	private val locationModule = LocationModule()
	private val servicesModule = ServicesModule()

	/**
	 * These lambdas read hiveBus and driverState only when invoked. Calling one during
	 * construction would reach delegates that are initialised below.
	 */
	private val contextProvider = Provider2 { context }
	private val hiveBusProvider = Provider2 { hiveBus }
	private val driverStateProvider = Provider2 { driverState }

	/**
	 * Kotlin's default lazy is synchronized, so concurrent first reads produce one instance.
	 */
	override val hiveBus: HiveBus by lazy { HiveBus() }

	override val config: AppConfig by lazy { AppConfig() }

	override val apiProvider: ApiProvider by lazy {
		// Each provider result is cast to the declared type, and a mismatch throws
		// ClassCastException.
		ApiProviderProvider(apiModule, contextProvider, hiveBusProvider).get() as ApiProvider
	}

	override val locationMonitor: LocationMonitor by lazy {
		LocationMonitorProvider(locationModule, contextProvider, hiveBusProvider).get() as LocationMonitor
	}

	override val appInfo: AppInfo by lazy { ServiceProvider(servicesModule, contextProvider, 0).get() as AppInfo }

	override val sessionStore: DriverPreferences by lazy { ServiceProvider(servicesModule, contextProvider, 1).get() as DriverPreferences }

	override val soundPlayer: SoundPlayer by lazy { ServiceProvider(domainModule, contextProvider, 2).get() as SoundPlayer }

	override val driverState: DriverState by lazy { ServiceProviderB(servicesModule, contextProvider, 0).get() as DriverState }

	override val preferences: SessionPreferences by lazy { ServiceProviderB(servicesModule, contextProvider, 1).get() as SessionPreferences }

	override val gpsDatabase: GpsDatabaseHelper by lazy { ServiceProviderB(databaseModule, contextProvider, 2).get() as GpsDatabaseHelper }

	override val storage: RideTracker by lazy {
		// gpsDatabase and apiProvider are deferred behind lambdas and created when the provider
		// invokes them.
		DbAndApiProvider(domainModule, contextProvider, driverStateProvider, Provider2 { gpsDatabase }, Provider2 { apiProvider }).get() as RideTracker
	}

	override val repository: OrderTracker by lazy {
		// The tracker is only built here; start must still be called before it listens to the bus
		// or ticks.
		DriverDataProvider(domainModule, driverStateProvider, Provider2 { config }, Provider2 { locationMonitor }, hiveBusProvider).get() as OrderTracker
	}

	/**
	 * Returns a new anonymous builder on each call, and each build creates a new
	 * StartComponentImpl.
	 */
	override fun startComponentBuilder(): StartComponent.Builder = object : StartComponent.Builder {
		override fun build(): StartComponent = StartComponentImpl()
	}

	override fun createBuilder(): DriverServiceComponent.ComponentBuilder =
		app.driverservice.DriverServiceComponentImpl.Builder(this)

	override fun newBuilder3(): MainComponent.Builder =
		app.main.MainComponentImpl.Builder(this)

	private class StartComponentImpl : StartComponent {
		// Created on the first getInteractor call and reused for that component only.
		private val interactorInstance by lazy { StartInteractor() }

		override fun getInteractor(): StartInteractor = interactorInstance
	}

	class Builder : AppComponent.AppComponentBuilder {
		private var context: Context? = null

		override fun setContext(activity: Context): AppComponent.AppComponentBuilder {
			context = activity
			return this
		}

		/**
		 * Throws IllegalStateException with the message context when setContext was skipped.
		 */
		override fun build(): AppComponent = AppComponentImpl(checkNotNull(context) { "context" })
	}

	override val appState: LoadingState by lazy { LoadingState() }
}
