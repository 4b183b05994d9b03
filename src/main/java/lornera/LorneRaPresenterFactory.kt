/*
 * Builds a LorneRaInteractor from four providers: the API, the callback, the type and the
 * location. Each get call asks every provider for a value and constructs a new interactor from
 * what they return. The module is stored but plays no part in building.
 */
package lornera

import app.model3.GeoLocation
import app.util.factory.ProviderFactory
import app.util.provider.Provider2
import lornera.LorneRaInteractor.OnAddressCallback
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

class LorneRaPresenterFactory(
        private val moduleProvider: LorneRaModule,
        private val prinonoApiProvider: Provider2<PrinonoApi>,
        private val callbackProvider: Provider2<OnAddressCallback>,
        private val typeProvider: Provider2<Byte>,
        private val locationProvider: Provider2<GeoLocation>,
) : ProviderFactory<LorneRaInteractor> {

    /**
     * No caching is done, so two get calls yield two separate interactors, each with its own
     * address list and search state.
     */
    override fun get(): LorneRaInteractor {
        val interactor = LorneRaInteractor(
                prinonoApi = prinonoApiProvider.get(),
                callback = callbackProvider.get(),
                type = typeProvider.get(),
                locationPoint = locationProvider.get(),
        )
        return interactor
    }

    companion object {
        /**
         * A static shortcut that passes the same arguments straight to the constructor.
         */
        fun create(module: LorneRaModule,
                   prinonoApiProvider: Provider2<PrinonoApi>,
                   callbackProvider: Provider2<OnAddressCallback>,
                   typeProvider: Provider2<Byte>,
                   locationProvider: Provider2<GeoLocation>,
        ): LorneRaPresenterFactory {
            return LorneRaPresenterFactory(
                    moduleProvider = module,
                    prinonoApiProvider = prinonoApiProvider,
                    callbackProvider = callbackProvider,
                    typeProvider = typeProvider,
                    locationProvider = locationProvider,
            )
        }
    }
}
