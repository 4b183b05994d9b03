/*
 * Declares the component that exposes a LorneRaInteractor, and the builder that takes a location,
 * a type and a callback before build creates it.
 */
package lornera

import app.model3.GeoLocation
import app.rib.api.Component
import lornera.LorneRaInteractor.OnAddressCallback

interface LorneRaComponent : Component<LorneRaInteractor> {
    interface Builder {
        fun setLocationPoint(locationPoint: GeoLocation): Builder

        fun setType(type: Byte): Builder
        fun setCallback(callback: OnAddressCallback): Builder
        fun build(): LorneRaComponent
    }
}
