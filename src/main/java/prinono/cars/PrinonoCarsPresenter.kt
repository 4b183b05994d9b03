/*
 * Turns a car list into display rows once, at construction, and handles screen actions. A row
 * click reports the matching car to the callback; back pops the router.
 */
package prinono.cars

import app.model.AppInfo
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecars.PrinonoCarsRouter

class PrinonoCarsPresenter(
    private val cars: List<CarInfo>,
    private val callback: OnCarSelectedListener
) : BaseInteractor(), PrinonoCarsView2 {

    interface OnCarSelectedListener {
        fun onCarSelected(car: CarInfo)
    }

    /**
     * A row id is brandId and modelId joined; a null brand name, model name or plate throws during
     * construction.
     */
    private val items = ArrayList(cars.map {
        val id = it.brandId + it.modelId
        val title = "${it.brandName!!} ${it.modelName!!}"
        val regNum = it.regNum!!.toCharArray()
        // A space goes wherever the plate switches between digits and other characters
        val plate = StringBuilder()
        // Starting at 0 keeps a space off the front; AB123C becomes AB 123 C.
        var lastSign = 0
        for (i in regNum.indices) {
            val sign = if (Character.isDigit(regNum[i])) 1 else -1
            if (lastSign * sign < 0) {
                plate.append(" ")
            }
            plate.append(regNum[i])
            lastSign = sign
        }
        AppInfo(id, title, plate.toString())
    })

    override fun goBack() {
        Navigation.popRouter(router as PrinonoCarsRouter, true)
    }

    /**
     * Only the first car with a matching joined id is reported; with no match the callback is
     * skipped, but keepsState still runs.
     */
    override fun onCarClicked(carId: String) {
        cars.firstOrNull { carId == it.brandId + it.modelId }?.let(callback::onCarSelected)
        (router as PrinonoCarsRouter).keepsState()
    }

    override fun getItems(): ArrayList<AppInfo> = items
}
