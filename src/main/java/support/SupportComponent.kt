/*
 * Declares the component that supplies a SupportInteractor, with its builder.
 */
package support

import app.rib.api.Component

interface SupportComponent : Component<SupportInteractor> {

    interface Builder {
        fun build(): SupportComponent
    }
}
