/*
 * Router for the address-list editing screen. It inflates the binding into the given parent and
 * builds the view with the casted view model. Its state hook calls goBack on the interactor before
 * returning true.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.EditAddressListBinding

import app.editaddress.EditAddressList
import app.editaddress.EditAddressListContract
import app.editaddress.EditAddressListInteractor


import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

internal class EditAddressListRouter(component: EditAddressList) :
    BaseViewRouter<EditAddressListView, EditAddressListContract, EditAddressListInteractor, EditAddressList>(component) {
    /**
     * The binding is inflated with the parent ViewGroup as root.
     */
    override fun createView(parentViewGroup: ViewGroup): EditAddressListView =
        EditAddressListView(
            EditAddressListBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel as EditAddressListContract,
            parentViewGroup.context,
        )

    /**
     * Every call triggers goBack on the interactor as a side effect and then reports that state is
     * kept.
     */
    override fun keepsState(): Boolean {
        (interactor as EditAddressListInteractor).goBack()
        return true
    }
}
