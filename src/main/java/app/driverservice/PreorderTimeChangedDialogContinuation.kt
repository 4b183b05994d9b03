/*
 * Shows a one-button dialog saying a preorder's time was changed. Its text comes from string
 * resources, the model is wrapped by a builder built from the interactor's router component,
 * turned into a router tagged "dialog_preorder_time_changed", given its router reference and
 * pushed with true.
 */
package app.driverservice

import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import dialogmodel.DefaultDialogModel
import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import brararix.DialogBuilders
import brararix.DialogRouters

internal class PreorderTimeChangedDialogContinuation(
    private val interactor: DriverServiceInteractor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = DefaultDialogModel(
            message = Navigation.appContext.getString(R.string.time_was_changed),
            positiveButtonText = Navigation.appContext.getString(R.string.ok),
        )
        val router = DialogRouters.createDialogRouter(
            DialogBuilders.withModel(
                interactor.router.component as DefaultDialogBuilderParent,
                "builder",
                model
            ),
            "dialog_preorder_time_changed"
        )
        router.interactor.setRouter(router)
        Navigation.push(router, true)
    }
}
