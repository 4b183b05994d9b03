/*
 * Used by showLimitErrorDialog as its dismiss callback: it casts the router's interactor to
 * TransferMoneyInteractor and clears resultState through cancelValidation.
 */
package money.transfer

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter

/**
 * отмените операцию, если выбрали "Дissmiss".
 */
class LimitDialogDismissListener(private val router: TransferMoneyRouter) : DefaultDialogPresenter.DismissCallback {
    override
    fun onDismiss() {
        (router.interactor as TransferMoneyInteractor).cancelValidation()
    }
}
