/*
 * Builds the view for a single-choice dialog and answers the back action. It inflates the binding
 * into the parent and passes the router's viewModel, cast to SingleChoiceView, to the view.
 * keepsState always pops this router and reports true.
 */
package ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SingleChoiceDialogBinding
import app.singlechoice.SingleChoiceDialog
import app.singlechoice.SingleChoiceView
import app.singlechoice.SingleChoiceDialogPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class SingleChoiceDialogRouter(
    component: SingleChoiceDialog
) : BaseViewRouter<SingleChoiceDialogView, SingleChoiceView, SingleChoiceDialogPresenter, SingleChoiceDialog>(component) {

    /**
     * The binding is inflated into the parent's context. The cast throws ClassCastException if
     * viewModel is not a SingleChoiceView.
     */
    override fun createView(viewGroup: ViewGroup): SingleChoiceDialogView = SingleChoiceDialogView(
        SingleChoiceDialogBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
        viewModel as SingleChoiceView,
        viewGroup.context
    )

    override fun keepsState(): Boolean {
        // The pop happens before returning, so this router leaves Navigation whenever keepsState
        // is asked.
        Navigation.popRouter(this, true)
        return true
    }
}
