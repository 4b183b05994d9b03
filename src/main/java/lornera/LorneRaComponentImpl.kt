/*
 * Builds the LorneRa component: the Builder holds a PrinonoApi and collects a location point, a
 * type byte and an OnAddressCallback, and the constructor wraps all four in Provider2 instances
 * for LorneRaPresenterFactory, building the interactor once.
 */
package lornera

import app.model3.GeoLocation
import app.util.provider.Provider2
import lornera.LorneRaInteractor.OnAddressCallback
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

class LorneRaComponentImpl private constructor(
    prinonoApi: PrinonoApi,
    callback: OnAddressCallback,
    type: Byte,
    locationPoint: GeoLocation
) : LorneRaComponent {

    private val interactor = LorneRaPresenterFactory.create(
        LorneRaModule(),
        Provider2 { prinonoApi },
        Provider2 { callback },
        Provider2 { type },
        Provider2 { locationPoint }
    ).get()

    override fun getInteractor(): LorneRaInteractor = interactor

    class Builder(private val prinonoApi: PrinonoApi) : LorneRaComponent.Builder {
        /**
         * lateinit: calling build before setLocationPoint or setCallback throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var locationPoint: GeoLocation
        /**
         * type stays 0 when setType is never called.
         */
        private var type: Byte = 0
        private lateinit var callback: OnAddressCallback

        /**
         * apply returns this Builder, so the setters chain.
         */
        override fun setLocationPoint(locationPoint: GeoLocation) = apply { this.locationPoint = locationPoint }

        override fun setType(type: Byte) = apply { this.type = type }

        override fun setCallback(callback: OnAddressCallback) = apply { this.callback = callback }

        override fun build(): LorneRaComponent = LorneRaComponentImpl(prinonoApi, callback, type, locationPoint)
    }
}
