/*
 * Inflates the payment-success layout and builds a QiwiSuccessView on it, with the router's
 * viewModel cast to AddressActionListener; querying keepsState pops this router from Navigation
 * before returning true.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwisuccess

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.QiwiSuccessBinding
import app.callback.AddressActionListener
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class QiwiSuccessRouter protected constructor() : BaseViewRouter<AddressActionListener>(null) {

    override fun createView(parentViewGroup: ViewGroup): QiwiSuccessView {
        val binding = QiwiSuccessBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return QiwiSuccessView("", "", binding, viewModel as AddressActionListener, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
