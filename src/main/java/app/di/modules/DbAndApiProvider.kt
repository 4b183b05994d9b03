/*
 * Factory producing a RideTracker each time get is called. It pulls a context, the driver state,
 * the GPS database helper and an API provider from their providers in that order. It then passes
 * all four to the RideTracker constructor.
 */
package app.di.modules

import android.content.Context
import app.collections.RideTracker
import app.domain.store.DriverState
import app.storage.GpsDatabaseHelper
import app.util.factory.ValueFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider

class DbAndApiProvider(private val module: DomainModule, private val contextProvider: Provider2<Context>, private val driverDataProvider: Provider2<DriverState>, private val dbHelperProvider: Provider2<GpsDatabaseHelper>, private val apiProviderFactory: Provider2<ApiProvider>) : ValueFactory<Any?> {

    override fun get(): Any? {
        // Every provider is queried on each call, so whether these dependencies are shared
        // instances depends on the providers themselves.
        val context = contextProvider.get(); val driverData = driverDataProvider.get(); val dbHelper = dbHelperProvider.get(); val provider = apiProviderFactory.get()
         return RideTracker(context, driverData, dbHelper, provider)
    }
}
