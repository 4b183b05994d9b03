/*
 * Confirm callback that passes null to selectPlan, which, when an activation exists, only
 * deactivates it.
 */
package pritarex

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter

class CloseTariffAndShiftAction internal constructor(
  private val router: PritaRexRouter
) : DefaultDialogPresenter.ConfirmCallback {
  override fun onConfirm() {
    (router.interactor as PritaRexInteractor).selectPlan(null)
  }
}
