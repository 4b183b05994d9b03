/*
 * Interface exposing the app-wide dependencies (stores, database helper, trackers, config, network
 * provider, location, sound, bus and state holders) and inheriting builder access from three
 * BuilderProvider interfaces. Its builder interface describes how the component is assembled from
 * a Context.
 */
package app.di2

import android.content.Context
import app.collections.OrderTracker
import app.collections.RideTracker
import app.common.AppConfig
import app.common.AppInfo
import app.common.LoadingState
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.storage.GpsDatabaseHelper
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer

interface AppComponent : app.driverservice.BuilderProvider,
	app.main.BuilderProvider, app.common.BuilderProvider {
	val sessionStore: DriverPreferences
	val appInfo: AppInfo
	val preferences: SessionPreferences
	val gpsDatabase: GpsDatabaseHelper
	val repository: OrderTracker
	val config: AppConfig
	val apiProvider: ApiProvider
	val storage: RideTracker
	val context: Context
	val locationMonitor: LocationMonitor
	val soundPlayer: SoundPlayer
	val hiveBus: HiveBus
	val driverState: DriverState
	val appState: LoadingState

	/**
	 * setContext returns the builder so it can be chained straight into build, which yields the
	 * finished component.
	 */
	interface AppComponentBuilder
	{
		fun setContext(activity: Context): AppComponentBuilder
		fun build(): AppComponent
	}
}
