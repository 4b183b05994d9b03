/*
 * Builds the transactions screen from an inflated money layout binding, its view model and the
 * parent context, and adds the screen's back-stack and error behaviour.
 */
package ru.aldera.hivetaxidriverapp.ribs.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ViewMoneyBinding
import app.money.Money
import app.money.TransactionsContract
import app.money.TransactionsInteractor
import app.ui.util.showSnackbar
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class TransactionsRouter(component: Money) : BaseViewRouter<TransactionsView, TransactionsContract, TransactionsInteractor, Money>(component) {
    override fun createView(parentViewGroup: ViewGroup): TransactionsView {
        ViewMoneyBinding.inflate(
            LayoutInflater.from(
                parentViewGroup.context
            ), parentViewGroup
        ).let {
            return TransactionsView(
                it,
                viewModel,
                parentViewGroup.context
            )
        }
    }

    override fun keepsState(): Boolean {
        // Reporting that state is kept also pops this router from Navigation, passing true, so the
        // query itself changes navigation.
        Navigation.popRouter(this, true)
        return true
    }

    fun showLoadDataError() {
        // With no view attached, nothing happens and the load error is not shown.
        currentView?.let { showSnackbar(it, R.string.load_data_error, 0) }
    }
}
