/*
 * Builds the screen for checking an order's address from the given component. It inflates the
 * layout binding into the parent group and hands that binding, the view model and the parent's
 * context to ValidateAddressView.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ValidateOrderComplectBinding
import addressvalidation.ValidateAddressComponent
import addressvalidation.ValidateAddressInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class ValidateAddressRouter(
    component: ValidateAddressComponent,
) : BaseViewRouter<ValidateAddressView, ValidateAddressInteractor, ValidateAddressInteractor, ValidateAddressComponent>(
    component
) {

    override fun createView(parentViewGroup: ViewGroup): ValidateAddressView {
        return ValidateAddressView(
            ValidateOrderComplectBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel,
            parentViewGroup.context
        )
    }

    /**
     * Always reports that state is kept, but each call first pops this router through
     * Navigation.popRouter with true as the second argument.
     */
    override fun keepsState() = true.also {
        Navigation.popRouter(this, true)
    }
}
