/*
 * Renders the withdrawal history with Compose inside the bound layout: onCreate appends a
 * ComposeView to rootLayout whose content draws WithdrawalHistoryScreen from the view model's
 * state.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_history

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.binding.WithdrawalHistoryBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import withdrawalhistory.WithdrawalHistoryContract
import withdrawalhistory.WithdrawalHistoryScreen

@SuppressLint("ViewConstructor")
class WithdrawalHistoryView(
    binding: WithdrawalHistoryBinding,
    viewModel: WithdrawalHistoryContract,
    context: Context,
) : BaseFrameLayout<WithdrawalHistoryBinding, WithdrawalHistoryContract>(binding, viewModel, context) {

    override fun onCreate() {
        super.onCreate()
        binding.rootLayout.addView(
            ComposeView(context).apply {
                setContent {
                    // collectAsState turns the state flow into Compose state, so each new value
                    // recomposes the screen; item clicks go straight to viewModel.onItemClick.
                    val state by viewModel.state.collectAsState()

                    WithdrawalHistoryScreen(state, viewModel::onItemClick)
                }
            }
        )
    }
}
