package ru.aldera.hivetaxidriverapp.ribs.fontdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FontDialogBinding
import fontdialog.FontDialogComponent
import fontdialog.FontDialogContract
import rib.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class FontDialogRouter(component: FontDialogComponent) : BaseViewRouter(component) {
    override fun createView(container: ViewGroup): BaseView {
        val binding = FontDialogBinding.inflate(LayoutInflater.from(container.context), container)
        val contract = viewModel as FontDialogContract
        return ru.aldera.hivetaxidriverapp.ribs.fontdialog.FontDialogView(binding, contract, container.context)
    }

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
