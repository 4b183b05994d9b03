/*
 * Follows the same id-switched pattern as ServiceProvider: id 0 builds DriverState, 1 builds
 * SessionPreferences, and any other id builds GpsDatabaseHelper, each from a context fetched when
 * get runs.
 */
package app.di.modules

import android.content.Context
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.storage.GpsDatabaseHelper
import app.util.factory.ValueFactory
import app.util.provider.Provider2

class ServiceProviderB(private val module: Any, private val contextProvider: Provider2<Context>, val providerId: Int) : ValueFactory<Any?> {

    override fun get(): Any? {
        return when (providerId) {
            0 -> {
                // Ids 0 and 1 require module to be a ServicesModule; otherwise this cast throws
                // ClassCastException.
                val servicesModule = module as ServicesModule;  val context = contextProvider.get()
                 DriverState(context)
            }
            1 -> {
                val servicesModule = module as ServicesModule;  val context = contextProvider.get()
                 SessionPreferences(context)
            }
            else -> {
                // For example, id 2 or -1 reaches here and needs a DatabaseModule.
                val databaseModule = module as DatabaseModule;  val context = contextProvider.get()
                 GpsDatabaseHelper(context)
            }
        }
    }
}
