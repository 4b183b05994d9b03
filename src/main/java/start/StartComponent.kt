/*
 * Declares the component that supplies a StartInteractor, with its builder.
 */
package start

import app.rib.api.Component

interface StartComponent : Component<StartInteractor> {
    interface Builder {
        fun build(): StartComponent
    }
}
