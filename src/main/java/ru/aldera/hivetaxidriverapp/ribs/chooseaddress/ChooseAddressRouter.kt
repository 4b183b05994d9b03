/*
 * Router that inflates ChooseAddressBinding with the parent's context and wraps it in a
 * ChooseAddressView bound to the router's viewModel.
 */
package ru.aldera.hivetaxidriverapp.ribs.chooseaddress

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ChooseAddressBinding
import app.chooseaddress.ChooseAddressFactory
import app.chooseaddress.ChooseAddressInteractor
import app.chooseaddress.ChooseAddressScreen
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

class ChooseAddressRouter(component: ChooseAddressFactory.ChooseAddressComponent) :
    BaseViewRouter<ChooseAddressView, ChooseAddressScreen, ChooseAddressInteractor, ChooseAddressFactory.ChooseAddressComponent>(component) {

    /**
     * The parent's context serves both the inflater and the view.
     */
    override fun createView(viewGroup: ViewGroup): ChooseAddressView =
        ChooseAddressView(
            ChooseAddressBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
            viewModel,
            viewGroup.context,
        )

    /**
     * Closes the viewModel as a side effect before reporting that the state is kept.
     */
    override fun keepsState(): Boolean {
        viewModel.close()
        return true
    }
}
