/*
 * Contract for a calls component whose Builder takes an optional order id.
 */
package calls

import app.rib.api.Component

interface CallsComponent : Component<CallsInteractor> {

    interface Builder {
        fun orderId(orderId: Long?): Builder
        fun build(): CallsComponent
    }
}
