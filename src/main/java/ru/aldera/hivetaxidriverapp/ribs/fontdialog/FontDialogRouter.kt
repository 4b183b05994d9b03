/*
 * Creates the font size dialog view from an inflated layout and the view model cast to
 * FontDialogContract, and closes the dialog by popping this router.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FontDialogBinding
import fontdialog.FontDialogComponent
import fontdialog.FontDialogContract
import fontdialog.FontDialogPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class FontDialogRouter(component: FontDialogComponent) : BaseViewRouter<FontDialogView, FontDialogContract, FontDialogPresenter, FontDialogComponent>(component) {
    override fun createView(container: ViewGroup): FontDialogView {
        val binding = FontDialogBinding.inflate(LayoutInflater.from(container.context), container)
        val contract = viewModel as FontDialogContract
        return ru.aldera.hivetaxidriverapp.ribs.fontdialog.FontDialogView(binding, contract, container.context)
    }

    /**
     * Unlike the filter editor there is no intermediate step here: every call pops this router and
     * returns true.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
