/*
 * Used by showLimitErrorDialog as its confirm callback: pressing the button casts the router's
 * interactor and calls cancelValidation, which resets resultState to null.
 */
package money.transfer

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter

/**
 * отмените операцию, если выбрали "Оk".
 */
class LimitDialogOkListener(private val router: TransferMoneyRouter) : DefaultDialogPresenter.ConfirmCallback {
    override
    fun onConfirm() {
        (router.interactor as TransferMoneyInteractor).cancelValidation()
    }
}
