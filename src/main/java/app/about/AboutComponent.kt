/*
 * Declares the About component and a builder whose build() creates it.
 */
package app.about

import app.rib.api.Component

interface AboutComponent : Component<AboutPresenter> {

    interface Builder {
        fun build(): AboutComponent
    }
}
