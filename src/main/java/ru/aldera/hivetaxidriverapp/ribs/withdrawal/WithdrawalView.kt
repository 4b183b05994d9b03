/*
 * Hosts the Compose withdrawal screen inside the bound layout and locks the activity to portrait
 * while the screen is shown. The screen collects the contract's state flow and sends user actions
 * back to its onEvent.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.binding.WithdrawalBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.hideKeyboard
import app.withdrawal.WithdrawalScreen
import app.withdrawal.WithdrawalViewContract

@SuppressLint("ViewConstructor")
class WithdrawalView(
    binding: WithdrawalBinding,
    viewModel: WithdrawalViewContract,
    context: Context,
) : BaseFrameLayout<WithdrawalBinding, WithdrawalViewContract>(binding, viewModel, context) {

    override fun onPause() {
        // Undoes the portrait lock from onCreate and closes the keyboard when the screen pauses.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        hideKeyboard()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate()
        // Each onCreate call adds a new ComposeView to rootLayout.
        binding.rootLayout.addView(
            ComposeView(context).apply {
                setContent {
                    // Every new state emission recomposes WithdrawalScreen.
                    val state by viewModel.state.collectAsState()

                    WithdrawalScreen(state, viewModel::onEvent)
                }
            }
        )
    }
}
