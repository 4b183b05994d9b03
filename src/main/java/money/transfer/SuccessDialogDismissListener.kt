/*
 * Used by showSuccessDialog as its dismiss callback; closing the dialog calls
 * Navigation.popRoutersUntil with "MoneyRouter".
 */
package money.transfer

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class SuccessDialogDismissListener : DefaultDialogPresenter.DismissCallback {
    override fun onDismiss() {
        Navigation.popRoutersUntil("MoneyRouter")
    }
}
