/*
 * Interactor for choosing a car. On construction it turns the driver's cars into CarModel entries,
 * each with a "brand model" name and a spaced registration number, and getCars serves that list.
 * selectCar writes the chosen id into the driver state. It then either shows a toast or requests a
 * shift start, and in both cases it calls keepsState on the router. close pops the router from
 * Navigation.
 */
package cars

import android.widget.Toast
import app.rib.api.BaseInteractor
import app.domain.store.DriverState
import car.CarModel
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsRouter

class CarsInteractor(
    private val driverData: DriverState
) : BaseInteractor(), CarsPresenter {

    private val cars: ArrayList<CarModel>

    init {
        val driverCars = driverData.getCars()

        cars = ArrayList<CarModel>(driverCars.size).apply {
            driverCars.forEach { car ->
                val id = car.id
                val carName = "${car.brandName} ${car.modelName}"
                val regnum = car.regnum.toCharArray()
                // a space separates each run of digits from the letters around it
                val carRegnum = if (regnum.isEmpty()) "" else StringBuilder("" + regnum[0]).apply {
                    var lastSign = if (regnum[0].isDigit()) 1 else -1

                    for (i in 1 until regnum.size) {
                        val sign = if (regnum[i].isDigit()) 1 else -1

                        if (lastSign * sign < 0) {
                            append(" ")
                        }

                        append(regnum[i])

                        lastSign = sign
                    }
                }.toString()

                add(CarModel(id, carName, carRegnum))
            }
        }
    }

    /**
     * Returns the same list every time, built once in init.
     */
    override fun getCars(): ArrayList<CarModel> {
        return cars
    }

    override fun selectCar(carId: Long) {
        driverData.carId = carId

        // getCurrentCar is checked only after carId has been written. A null result shows the
        // noCarFound toast and sends no shift request.
        if (driverData.getCurrentCar() == null) {
            val router = router as CarsRouter

            val stringToast = Navigation
                .appContext
                .getString(R.string.noCarFound)

            Toast.makeText(Navigation.appContext, stringToast, Toast.LENGTH_SHORT)
                .show()
        } else {
            WSShiftBegin.request(carId)
        }

        (router as CarsRouter).keepsState()
    }

    override fun close() {
        val router = router as CarsRouter

        Navigation.popRouter(router, true)
    }

}
