/*
 * Builds and drives the filter template editor screen: createView inflates the layout and wraps it
 * in the bottom-sheet view, using the view model as its contract. keepsState either toggles that
 * sheet or pops the router. showPaymentTypePicker opens a single-choice dialog and sends the
 * picked index back to the interactor. The picker needs an attached view, because its title and
 * options are read through that view's context.
 */
package ru.aldera.hivetaxidriverapp.ribs.filtereditor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.choice.ChoiceConfig
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.FilterEditorBinding
import filtereditor.FilterEditorComponent
import filtereditor.FilterEditorInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog.SingleChoiceDialogRouter
import app.singlechoice.SingleChoiceBuilderProvider
import app.singlechoice.SingleChoiceDialogPresenter

class FilterEditorRouter(component: FilterEditorComponent) : BaseViewRouter<FilterEditorView, filtereditor.FilterEditorView, FilterEditorInteractor, FilterEditorComponent>(component) {
    override fun createView(container: ViewGroup): FilterEditorView {
        val binding = FilterEditorBinding.inflate(LayoutInflater.from(container.context), container)
        // viewModel is cast to the contract interface, and that one object then receives the
        // view's clicks and supplies the uiState the view observes.
        val contract = viewModel as filtereditor.FilterEditorView
        return ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorView(binding, contract, container.context)
    }

    // Hides the sheet when it is shown, otherwise pops this router.
    override fun keepsState(): Boolean {
        // With no view created yet there is no sheet to toggle, so the router is popped instead;
        // either way the call returns true.
        val view = currentView
        if (view != null) {
            (view as ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorView).toggleSheet()
        } else {
            Navigation.popRouter(this, true)
        }
        return true
    }

    fun showPaymentTypePicker(paymentType: Int) {
        val view = currentView as ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorView?
        val context = view?.context ?: return
        val config: ChoiceConfig = ChoiceConfig(
            context.getString(R.string.view_filters_edit_template_payment_type),
            context.resources.getStringArray(R.array.paymentType),
            paymentType,
            object : ChoiceConfig.SelectionListener {
                override fun onSelected(selectedIndex: Int) {
                    (interactor as FilterEditorInteractor).setPaymentType(selectedIndex)
                }
            })
        // The component must also implement SingleChoiceBuilderProvider, or this cast throws
        // ClassCastException.
        val dialog = (component as SingleChoiceBuilderProvider).getSingleChoiceDialogBuilder()
            .setArgs(config)
            .build()
        val router: SingleChoiceDialogRouter = SingleChoiceDialogRouter(dialog)
        Navigation.push(
            router.also {
                it.setTag("edit_paument_type_dialog")
                (it.interactor as SingleChoiceDialogPresenter).setRouter(it)
                it.interactor.loadItems()
            },
            true
        )
    }
}
