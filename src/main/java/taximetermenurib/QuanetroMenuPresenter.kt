/*
 * Holds the order id and reaches its component and back navigation through the router; both casts
 * throw unless the router is a QuanetroMenuRouter.
 */
package taximetermenurib

import app.rib.api.BaseContract
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.ribs.taximetermenu.QuanetroMenuRouter

class QuanetroMenuPresenter(val orderId: Long) : BaseInteractor(), BaseContract {

    val componentBuilder: QuanetroMenuComponent
        get() = (router as QuanetroMenuRouter).component

    fun navigateBack() {
        (router as QuanetroMenuRouter).keepsState()
    }
}
