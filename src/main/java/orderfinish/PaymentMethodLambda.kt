/*
 * Shows a one-button dialog naming the payment type of the order's initial receipt, and runs as a
 * suspend block inside a coroutine scope. It needs initialReestimate to be non-null.
 */
package orderfinish

import com.hivetaxi.driver.mayshahrisabz.R

import helpers.DialogComponents
import helpers.DialogRouters
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel

import kotlinx.coroutines.CoroutineScope

import app.rib.api.BaseRouter

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

internal class PaymentMethodLambda(
    private val interactor: OrderFinishInteractor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val router = interactor.router
        val paymentType = interactor.initialReestimate!!.paymentType
        val context = Navigation.activity ?: Navigation.appContext
        // "credit_card" maps to card and "cashless" maps to contractor. Any other value, including
        // an unknown one, shows cash.
        val paymentMethod = when (paymentType) {
            "credit_card" -> context.getString(R.string.order_payment_selected_card)
            "cashless" -> context.getString(R.string.order_payment_selected_contractor)
            else -> context.getString(R.string.order_payment_selected_cash)
        }
        val title = context.getString(R.string.order_payment_selected_title)
        val buttonTitle = Navigation.appContext.getString(R.string.ok)
        val params = DefaultDialogModel(title, paymentMethod, buttonTitle)
        // The tag lets other code find or remove this dialog by name.
        val dialogRouter: BaseRouter<*, *> = DialogRouters.create(
            DialogComponents.build(router.component as DefaultDialogBuilderParent, "builder", params),
            "tag_dialog_selected_payment_method"
        )
        (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
        Navigation.push(dialogRouter, false)
    }
}
