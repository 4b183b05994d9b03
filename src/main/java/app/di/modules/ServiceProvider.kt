/*
 * Serves three products from one class, chosen by providerId: 0 gives AppInfo, 1 gives
 * DriverPreferences, and any other value gives SoundPlayer, each built from a freshly fetched
 * context.
 */
package app.di.modules

import android.content.Context
import app.common.AppInfo
import app.domain.store.DriverPreferences
import app.util.factory.ValueFactory
import app.util.provider.Provider2
import sound2.SoundPlayer

class ServiceProvider(private val target: Any, private val contextProvider: Provider2<Context>, val providerId: Int) : ValueFactory<Any?> {

    override fun get(): Any? {
        return when (providerId) {
            0 -> {
                val module = target as ServicesModule;  val context = contextProvider.get()
                 AppInfo(context)
            }
            1 -> {
                val module = target as ServicesModule;  val context = contextProvider.get()
                 DriverPreferences(context)
            }
            else -> {
                // Any id besides 0 and 1 lands here, for example 2 or -1, and target must then be
                // a DomainModule or the cast throws ClassCastException.
                val module = target as DomainModule;  val context = contextProvider.get()
                 SoundPlayer(context)
            }
        }
    }
}
