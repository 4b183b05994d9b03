/*
 * Router for the money screen that builds its view from an inflated MoneyBinding, the viewModel
 * cast to MoneyPresenter and the parent's context.
 */
package ru.aldera.hivetaxidriverapp.ribs.money

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MoneyBinding
import money.MoneyComponent
import money.MoneyPresenter
import money.MoneyInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class MoneyRouter(
    component: MoneyComponent
) : BaseViewRouter<MoneyView, MoneyPresenter, MoneyInteractor, MoneyComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): MoneyView =
        MoneyView(
            MoneyBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel as MoneyPresenter,
            parentViewGroup.context
        )

    /**
     * Calls Navigation.popRouter with this router and true, then answers true whatever that call
     * returns.
     */
    override fun keepsState(): Boolean =
        Navigation.popRouter(this, true).let { true }
}
