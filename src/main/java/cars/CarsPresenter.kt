/*
 * Operations the cars screen calls: listing the cars, selecting one by id and closing.
 */
package cars

import app.rib.api.BaseContract
import car.CarModel

interface CarsPresenter : BaseContract {

    fun selectCar(carId: Long)

    fun close()


    fun getCars(): ArrayList<CarModel>

}
