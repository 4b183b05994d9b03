/*
 * Builds the generic dialog screen. createView binds a DefaultDialogView to the router's view
 * model. When asked whether it keeps state, the router dismisses the dialog through its presenter
 * instead of popping itself through Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.defaultdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DefaultDialogBinding
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogContract
import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

class DefaultDialogRouter(component: DefaultDialogBuilder) : BaseViewRouter<DefaultDialogView, DefaultDialogContract, DefaultDialogPresenter, DefaultDialogBuilder>(component) {

    override fun createView(container: ViewGroup): DefaultDialogView {
        val binding = DefaultDialogBinding.inflate(LayoutInflater.from(container.context), container)
        return DefaultDialogView(binding, viewModel as DefaultDialogContract, container.context)
    }

    /**
     * The interactor must be a DefaultDialogPresenter, or the cast throws. Dismissal is left to
     * onDismiss, and the method then returns true.
     */
    override fun keepsState(): Boolean {
        (interactor as DefaultDialogPresenter).onDismiss()
        return true
    }
}
