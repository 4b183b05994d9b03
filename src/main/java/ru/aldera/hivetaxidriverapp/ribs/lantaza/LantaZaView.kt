/*
 * Hosts a Compose screen inside a view-based frame layout. onCreate adds a ComposeView to
 * binding.rootLayout, and that ComposeView's content collects the state holder's state flow and
 * renders each value with lantaZaScreen.
 */
package ru.aldera.hivetaxidriverapp.ribs.lantaza

import android.annotation.SuppressLint
import android.content.Context
import app.binding.WaitingPaymentBinding
import app.lantaza.ui.LantaZaStateHolder
import app.lantaza.ui.lantaZaScreen
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class LantaZaView(
    binding: WaitingPaymentBinding,
    presenter: LantaZaStateHolder,
    context: Context
) : BaseFrameLayout<WaitingPaymentBinding, LantaZaStateHolder>(binding, presenter, context) {

    override fun onCreate() {
        super.onCreate()

        binding.rootLayout.addView(
            ComposeView(context).apply {
                setContent {
                    // collectAsState without an initial value needs a StateFlow, so the flow's
                    // current value is drawn first, and each new emission recomposes
                    // lantaZaScreen.
                    val state by viewModel.getState()
                        .collectAsState()
                    lantaZaScreen(state)
                }
            }
        )
    }
}
