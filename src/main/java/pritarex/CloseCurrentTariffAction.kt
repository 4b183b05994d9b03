/*
 * Confirm callback for switching plans: selectPlan deactivates the current activation and keeps
 * this id pending for activation afterwards.
 */
package pritarex

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter

class CloseCurrentTariffAction internal constructor(
  private val router: PritaRexRouter,
  private val planId: String?
) : DefaultDialogPresenter.ConfirmCallback {
  override fun onConfirm() {
    (router.interactor as PritaRexInteractor).selectPlan(planId)
  }
}
