/*
 * Builds a new LocationMonitorImpl on each get call, giving it a context and the event bus, both
 * obtained from their providers at that moment.
 */
package app.di.modules

import android.content.Context
import app.util.factory.ValueFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.location.LocationMonitorImpl
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class LocationMonitorProvider(private val module: LocationModule, private val contextProvider: Provider2<Context>, private val busProvider: Provider2<HiveBus>) : ValueFactory<Any?> {

    override fun get(): Any? {
        val context = contextProvider.get(); val bus = busProvider.get()
         return LocationMonitorImpl(context, bus)
    }
}
