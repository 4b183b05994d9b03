/*
 * Builds the money-transfer screen for its builder component. createView inflates the binding into
 * the parent's context and hands the router's viewModel to the view as its presenter, and
 * keepsState pops this router from Navigation before reporting true.
 */
package ru.aldera.hivetaxidriverapp.ribs.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TransferMoneyBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import money.transfer.TransferMoneyBuilder
import money.transfer.TransferMoneyInteractor
import money.transfer.TransferMoneyPresenter

public class TransferMoneyRouter(
    component: TransferMoneyBuilder
) : BaseViewRouter<TransferMoneyView, TransferMoneyPresenter, TransferMoneyInteractor, TransferMoneyBuilder>(component) {

    override fun keepsState(): Boolean {
        // Calling keepsState has a side effect: this router is popped from Navigation before true
        // is returned.
        Navigation.popRouter(this@TransferMoneyRouter, true)
        return true
    }

    override fun createView(parentViewGroup: ViewGroup): TransferMoneyView {
        return TransferMoneyView(
            binding = TransferMoneyBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            presenter = viewModel,
            context = parentViewGroup.context
        )
    }
}
