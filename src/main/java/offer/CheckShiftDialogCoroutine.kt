/*
 * Shows a start-shift dialog as a suspend function that takes a coroutine scope. It reads the
 * offer router from the interactor and takes its texts from the app context. A StartShiftListener
 * is wrapped in the dialog model. A dialog router is then built, handed to its own presenter, and
 * pushed.
 */
package offer

import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import brararix.DialogBuilderHelpers
import brararix.RouteShapes

/**
 * Shows the dialog asking the driver to start a shift before taking auto offers.
 */
internal class CheckShiftDialogCoroutine(
    private val interactor: OfferInteractor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Yielding first lets other coroutines on the dispatcher run before the dialog is built.
        yield()
        val router = interactor.offerRouter()
        val context = Navigation.appContext
        val message = context.getString(R.string.dialog_auto_offer_need_start_shift_message)
        val confirmText = context.getString(R.string.dialog_auto_offer_start_shift)
        val listener = StartShiftListener(router)
        val model = DefaultDialogModel(
            message = message,
            positiveButtonText = confirmText,
            confirmCallback = listener
        )
        // The offer router's component must implement DefaultDialogBuilderParent, or this cast
        // throws.
        val dialogRouter = RouteShapes.createDialogRouter(
            DialogBuilderHelpers.createBuilder(router.component as DefaultDialogBuilderParent, "builder", model),
            "DialogNeedStartShift"
        )
        (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
        // The presenter must already hold its router here, because the push can show the dialog at
        // once.
        Navigation.push(dialogRouter, true)
    }
}
