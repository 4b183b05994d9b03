package ru.aldera.hivetaxidriverapp.ribs.money

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MoneyBinding
import rib.BaseView
import money.MoneyComponent
import money.MoneyPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class MoneyRouter(
    component: MoneyComponent
) : BaseViewRouter<MoneyComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): BaseView =
        MoneyView(
            MoneyBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel as MoneyPresenter,
            parentViewGroup.context
        )

    override fun hidesParentRib(): Boolean =
        Navigation.popRouter(this, skipAnimation = true).let { true }
}
