/*
 * Confirming the address dialog makes the return-trip interactor send its return-trip setup
 * request.
 */
package returntrip

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.returntrip.ReturnTripRouter

internal class ConfirmAddressListener(
    private val router: ReturnTripRouter
) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        router.interactor.requestReturnTrip()
    }

}
