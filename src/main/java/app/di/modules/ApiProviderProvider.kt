/*
 * Factory whose get call fetches a context and the HiveBus from their providers and builds a new
 * ApiProviderImpl from them, returned as Any?.
 */
package app.di.modules

import android.content.Context
import app.util.factory.ValueFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.ApiProviderImpl
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class ApiProviderProvider(private val module: ApiModule, private val contextProvider: Provider2<Context>, private val busProvider: Provider2<HiveBus>) : ValueFactory<Any?> {

    override fun get(): Any? {
        val context = contextProvider.get(); val bus = busProvider.get()
         return ApiProviderImpl(context, bus)
    }
}
