/*
 * Builds the inspection screen and the dialog shown once photos are sent. createView inflates the
 * layout binding into the container and wraps it in an InspectionView that shares the router's
 * view model. showSendPhotoCompleteDialog builds a dialog model, creates a dialog router from it,
 * links the presenter to that router and pushes it onto Navigation. Confirming the dialog pops
 * routers back to the one named HomeRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.inspection

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InspectionBinding
import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import inspection.InspectionComponent
import inspection.InspectionViewModel
import inspection.InspectionInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import brararix.DialogComponents
import brararix.RouteShapes

class InspectionRouter(component: InspectionComponent) :
    BaseViewRouter<InspectionView, InspectionViewModel, InspectionInteractor, InspectionComponent>(component) {

    override fun createView(viewContainer: ViewGroup): InspectionView {
        val inspectionBinding = InspectionBinding.inflate(LayoutInflater.from(viewContainer.context), viewContainer)

        return InspectionView(
            inspectionBinding,
            viewModel as InspectionViewModel,
            viewContainer.context
        )
    }

    fun showSendPhotoCompleteDialog() {
        // Strings are read from the application context held by Navigation, not from a view
        // context.
        val context = Navigation.appContext

        val dialogBuilder = DefaultDialogModel(
            message = context.getString(R.string.dialog_send_photo_complete),
            positiveButtonText = context.getString(R.string.ok),
            confirmCallback = NavigateHomeListener
        )

        RouteShapes.createDialogRouter(
            DialogComponents.create(this.component as DefaultDialogBuilderParent, "builder", dialogBuilder),
            "DialogSendPhotoComplete"
        )
            .let { defaultDialogRouter ->
                (defaultDialogRouter.interactor as DefaultDialogPresenter).setRouter(defaultDialogRouter)
                // setRouter runs before the push, so the presenter already holds its router when
                // the dialog appears.
                Navigation.push(defaultDialogRouter, true)
            }
    }

    override fun keepsState(): Boolean {
        // Calling this check also removes this router from the Navigation stack before true is
        // returned.
        Navigation.popRouter(this, true)
        return true
    }

    private object NavigateHomeListener : DefaultDialogPresenter.ConfirmCallback {
        override fun onConfirm() {
            // Matched by name, so this string must equal the name the home router is registered
            // under.
            Navigation.popRoutersUntil("HomeRouter")
        }
    }
}
