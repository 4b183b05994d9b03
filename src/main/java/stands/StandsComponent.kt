/*
 * Component typed to StandsInteractor, created by calling build on its nested Builder.
 */
package stands

import app.rib.api.Component

interface StandsComponent :
    Component<StandsInteractor> {

    interface Builder {
        fun build() : StandsComponent
    }
}
