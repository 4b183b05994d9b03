/*
 * Routes the QIWI bill screen: it inflates the screen's binding, builds the view on top of it, and
 * pops itself on back.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwibill

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PayQiwiMoneyBinding
import callbacks.QuanetroCallbacks
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class QiwiBillRouter protected constructor() : BaseViewRouter<QiwiBillView, QuanetroCallbacks>(null) {

    override fun createView(parentViewGroup: ViewGroup): QiwiBillView {
        val binding = PayQiwiMoneyBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        // The phone and phone-list arguments are fixed here, and the view forwards that phone
        // together with every amount the user submits.
        return QiwiBillView(
            "",
            listOf(),
            binding,
            viewModel,
            parentViewGroup.context)
    }

    /**
     * Back pops this router unconditionally and reports the event as handled.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
