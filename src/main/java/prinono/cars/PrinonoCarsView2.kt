/*
 * What the cars screen calls: back, car click and the row list.
 */
package prinono.cars

import app.model.AppInfo
import app.rib.api.BaseContract

interface PrinonoCarsView2 : BaseContract {
    fun goBack()
    fun onCarClicked(carId: String)
    fun getItems(): ArrayList<AppInfo>
}
