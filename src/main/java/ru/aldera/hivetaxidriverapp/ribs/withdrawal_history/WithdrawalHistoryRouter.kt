/*
 * Router for the withdrawal-history screen. createView inflates WithdrawalHistoryBinding into the
 * parent group and passes the router's viewModel and the parent's context to
 * WithdrawalHistoryView.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_history

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WithdrawalHistoryBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import withdrawalhistory.WithdrawalHistoryComponent
import withdrawalhistory.WithdrawalHistoryContract
import withdrawalhistory.WithdrawalHistoryInteractor

class WithdrawalHistoryRouter(
    component: WithdrawalHistoryComponent
) : BaseViewRouter<WithdrawalHistoryView, WithdrawalHistoryContract, WithdrawalHistoryInteractor, WithdrawalHistoryComponent>(component) {

    override fun createView(viewGroup: ViewGroup): WithdrawalHistoryView =
        WithdrawalHistoryView(
            WithdrawalHistoryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
            viewModel,
            viewGroup.context
        )

    override fun keepsState(): Boolean {
        // Each call pops this router through Navigation.popRouter(this, true) and then reports
        // true.
        Navigation.popRouter(this, true)
        return true
    }
}
