/*
 * Inflates the phone-choice layout and builds a QiwiPhoneView from it, with the router's viewModel
 * cast to QiwiPhoneInteractor; asking keepsState pops this router from Navigation and then reports
 * true.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwiphone

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PayQiwiPhoneBinding
import qiwipay.QiwiPhoneInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class QiwiPhoneRouter protected constructor() : BaseViewRouter<QiwiPhoneInteractor>(null) {

    override fun createView(parentViewGroup: ViewGroup): QiwiPhoneView {
        val binding = PayQiwiPhoneBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return QiwiPhoneView(listOf(), 0, binding, viewModel as QiwiPhoneInteractor, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
