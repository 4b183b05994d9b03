/*
 * Builds the card payment screen by inflating PayCardBinding into the given parent and wrapping it
 * in a TinkoffView tied to the router's view model.
 */
package ru.aldera.hivetaxidriverapp.ribs.tinkoff

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PayCardBinding
import interactor.TinkoffInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class TinkoffRouter protected constructor() : BaseViewRouter<TinkoffView, TinkoffInteractor?>(
    null
) {
    override fun createView(viewGroup: ViewGroup): TinkoffView {
        val binding = PayCardBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        // The cast fails at run time if viewModel is null or is not a TinkoffInteractor.
        return TinkoffView(binding, viewModel as TinkoffInteractor, viewGroup.context)
    }

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
