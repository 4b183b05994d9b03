/*
 * A component for the LantaZa interactor, built with an order id before build is called.
 */
package app.lantaza.ui

import app.rib.api.Component

interface LantaZaComponent : Component<LantaZaInteractor> {
    interface Builder {
        fun withOrderId(orderId: Long): Builder
        fun build(): LantaZaComponent
    }
}
