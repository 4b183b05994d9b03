/*
 * Money screen view that hosts a Compose MoneyScreen and asks the presenter to reload with
 * WalletAction.RetryAction on each resume. onCreate adds the ComposeView, which collects the
 * presenter's state and sends user actions back through sendAction.
 */
package ru.aldera.hivetaxidriverapp.ribs.money

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.binding.MoneyBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import money.MoneyPresenter
import money.MoneyScreen
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import wallet.balance.WalletAction

@SuppressLint("ViewConstructor")
class MoneyView(
    binding: MoneyBinding,
    presenter: MoneyPresenter,
    context: Context
) : BaseFrameLayout<MoneyBinding, MoneyPresenter>(binding, presenter, context) {
    override fun onResume() {
        scope.launch {
            // Only when savedState is non-null does the retry wait 300 ms; otherwise it is sent at
            // once.
            savedState?.let { delay(300) }
            viewModel.sendAction(WalletAction.RetryAction)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val compose = ComposeView(context).apply {
            setContent {
                // collectAsState recomposes MoneyScreen whenever the presenter's state emits.
                val state by viewModel.state.collectAsState()

                MoneyScreen(
                    state = state,
                    onAction = viewModel::sendAction
                )
            }
        }
        addView(compose)
    }
}
