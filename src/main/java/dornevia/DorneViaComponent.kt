/*
 * Component exposing DorneViaInteractor, created by a builder that takes an order id.
 */
package dornevia

import app.rib.api.Component

interface DorneViaComponent :
    Component<DorneViaInteractor> {
    interface DorneViaComponentBuilder {
        fun withOrderId(orderId: Long): DorneViaComponentBuilder
        fun build(): DorneViaComponent
    }
}
