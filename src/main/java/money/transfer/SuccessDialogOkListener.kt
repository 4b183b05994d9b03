/*
 * Used by showSuccessDialog as its confirm callback; pressing the button calls
 * Navigation.popRoutersUntil with "MoneyRouter".
 */
package money.transfer

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class SuccessDialogOkListener : DefaultDialogPresenter.ConfirmCallback {
    override fun onConfirm() {
        Navigation.popRoutersUntil("MoneyRouter")
    }
}
