/*
 * Backs the default dialog with a DefaultDialogModel: the texts are copied once at construction,
 * while each handler reads the model's callback and dismiss flag when it runs, popping this router
 * through Navigation if the flag is set.
 */
package defaultdialog

import app.rib.api.BaseInteractor
import dialogmodel.DefaultDialogModel
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter

class DefaultDialogPresenter(
    private val model: DefaultDialogModel
) : BaseInteractor(), DefaultDialogContract {

    override val title: String? = model.title
    override val message: String? = model.message
    override val positiveButtonText: String? = model.positiveButtonText
    override val negativeButtonText: String? = model.negativeButtonText

    /**
     * The cast happens on first pop, so router must be a DefaultDialogRouter by then or a
     * ClassCastException is thrown.
     */
    private val dialogRouter by lazy {
        router as DefaultDialogRouter
    }

    override fun onPositiveClick() {
        model.confirmCallback?.onConfirm()
        if (model.shouldDismissOnConfirm) {
            Navigation.popRouter(dialogRouter, true)
        }
    }

    override fun onNegativeClick() {
        model.cancelCallback?.onCancel()
        if (model.shouldDismissOnCancel) {
            Navigation.popRouter(dialogRouter, true)
        }
    }

    /**
     * Unlike the click handlers, the callback here runs only when the flag is set.
     */
    override fun onDismiss() {
        if (model.shouldDismissOnDismiss) {
            model.dismissCallback?.onDismiss()
            Navigation.popRouter(dialogRouter, true)
        }
    }

    fun interface ConfirmCallback {
        fun onConfirm()
    }

    fun interface CancelCallback {
        fun onCancel()
    }

    fun interface DismissCallback {
        fun onDismiss()
    }
}
