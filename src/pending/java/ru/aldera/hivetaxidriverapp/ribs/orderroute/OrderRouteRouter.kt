package ru.aldera.hivetaxidriverapp.ribs.orderroute

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogMapSheetBinding
import app.orderroute.RouteParams
import rib.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class OrderRouteRouter(component: RouteParams) : BaseViewRouter(component) {
    override fun createView(parentViewGroup: ViewGroup): BaseView {
        return OrderRouteView(
            DialogMapSheetBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel,
            parentViewGroup.context
        )
    }

    override fun keepsState(): Boolean {
        (currentView as OrderRouteView?)?.run {
            toggleSheet()
        } ?: navigateBack()
        return true
    }

    fun navigateBack() {
        Navigation.popRouter(this, true)
    }
}
