/*
 * Component yielding a PrinonoCarsPresenter; its builder takes the car list and a selection
 * callback, then build.
 */
package prinono.cars

import app.rib.api.Component
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo

interface PrinonoCarsComponent : Component<PrinonoCarsPresenter> {
    interface PrinonoCarsComponentBuilder {
        fun setCars(cars: List<CarInfo>): PrinonoCarsComponentBuilder
        fun setCallback(callback: PrinonoCarsPresenter.OnCarSelectedListener): PrinonoCarsComponentBuilder
        fun build(): PrinonoCarsComponent
    }
}
