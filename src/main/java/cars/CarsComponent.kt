/*
 * Component exposing a CarsInteractor, built through a single-method Builder.
 */
package cars

import app.rib.api.Component

interface CarsComponent : Component<CarsInteractor> {

    fun interface Builder {

        fun build(): CarsComponent

    }

}
