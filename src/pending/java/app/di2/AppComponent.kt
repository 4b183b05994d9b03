package app.di2

import android.content.Context
import app.common.AppConfig
import app.config.HiveDatabase
import app.di.LocationMonitor
import app.domain.store.DriverState
import app.domain.store.Navigator
import app.domain.store.SessionPreferences
import app.session.BackgroundExecutor
import app.session.SettingsStore
import app.settings.GlobalSettings
import app.storage.SessionStorage
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

interface AppComponent : app.driverservice.BuilderProvider,
	app.main.BuilderProvider, app.common.BuilderProvider {
	val sessionStore: BackgroundExecutor
	val settings: SettingsStore
	val preferences: SessionPreferences
	val database: HiveDatabase
	val repository: GlobalSettings
	val config: AppConfig
	val apiProvider: ApiProvider
	val storage: SessionStorage
	val context: Context
	val geoProvider: LocationMonitor
	val navigator: Navigator
	val hiveBus: HiveBus
	val workers: DriverState

	interface AppComponentBuilder
	{
		fun setContext(activity: Context): AppComponentBuilder
		fun build(): AppComponent
	}
}
