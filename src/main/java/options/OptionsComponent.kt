/*
 * Declares the options component contract, which exposes an OptionsInteractor and a builder.
 */
package options

import app.rib.api.Component

interface OptionsComponent : Component<OptionsInteractor> {
    interface Builder {
        fun build(): OptionsComponent
    }
}
