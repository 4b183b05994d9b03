/*
 * Hosts a Compose screen inside the inflated layout's root frame. The screen renders the view
 * model's state and sends user events back as intents.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.addcard.AddCardScreen
import app.addcard.AddCardViewModel
import app.binding.AddCardBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class WithdrawalView(binding: AddCardBinding, viewModel: AddCardViewModel, context: Context) :
    BaseFrameLayout<AddCardBinding, AddCardViewModel>(binding, viewModel, context) {

    override fun onCreate() {
        super.onCreate()
        binding.rootFrameLayout.addView(
            ComposeView(context).apply {
                // collectAsState recomposes AddCardScreen on every emission, for example when the
                // URL goes from empty to the loaded value. Each event goes straight to
                // performIntent.
                setContent {
                    AddCardScreen(
                        model = viewModel.getState().collectAsState().value,
                        onEvent = viewModel::performIntent
                    )
                }
            })
    }
}
