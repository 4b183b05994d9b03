/*
 * Confirm callback for the start-shift dialog that asks the offer router's interactor to begin a
 * shift.
 */
package offer

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter

internal class StartShiftListener(
    private val router: OfferRouter
) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        router.interactor.beginShift()
    }
}
