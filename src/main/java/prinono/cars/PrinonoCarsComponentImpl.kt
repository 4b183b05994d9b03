/*
 * Builds the car-selection component. Its presenter is created once at construction from the
 * builder's car list and selection callback.
 */
package prinono.cars

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo

class PrinonoCarsComponentImpl private constructor(
    cars: List<CarInfo>,
    callback: PrinonoCarsPresenter.OnCarSelectedListener
) : PrinonoCarsComponent {

    private val interactor = PrinonoCarsPresenterFactory(PrinonoCarsMarker(), Provider { cars }, Provider { callback }).get()

    override fun getInteractor(): PrinonoCarsPresenter = interactor

    class Builder : PrinonoCarsComponent.PrinonoCarsComponentBuilder {
        private var cars: List<CarInfo> = emptyList()
        /**
         * build() throws UninitializedPropertyAccessException unless setCallback was called first;
         * the car list defaults to empty.
         */
        private lateinit var callback: PrinonoCarsPresenter.OnCarSelectedListener

        override fun setCars(cars: List<CarInfo>) = apply { this.cars = cars }

        override fun setCallback(callback: PrinonoCarsPresenter.OnCarSelectedListener) = apply { this.callback = callback }

        override fun build(): PrinonoCarsComponent = PrinonoCarsComponentImpl(cars, callback)
    }
}
