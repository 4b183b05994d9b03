/*
 * Draws the wallet screen's toolbar with the localized money title and a close handler that sends
 * WalletAction.CloseAction through onEvent.
 */
package money

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.ui.compose.Toolbar
import com.hivetaxi.driver.mayshahrisabz.R
import wallet.balance.WalletAction

class MoneyScreenContent internal constructor(
  private val onEvent: (WalletAction) -> Unit,
  dirty: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // When the change bits under mask 0xb equal 2 and the composer allows skipping, the earlier
    // toolbar is kept and nothing is recomposed.
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-172284243, changed, -1,
            "ru.aldera.hivetaxidriverapp.ribs.money.MoneyScreen.<anonymous> (MoneyView.kt:74)")
      }
      val title: String = stringResource(R.string.money_title, composer, 0)
      val event: (WalletAction) -> Unit = onEvent
      // The close lambda is remembered and rebuilt only when onEvent changes or nothing is stored
      // yet, so Toolbar otherwise receives the same instance on each recomposition.
      composer.startReplaceableGroup(1157296644)
      val eventChanged: Boolean = composer.changed(event)
      var onClose: Any? = composer.rememberedValue()
      if (eventChanged || onClose === Composer.Empty) {
        onClose = { event.invoke(WalletAction.CloseAction) }
        composer.updateRememberedValue(onClose)
      }
      composer.endReplaceableGroup()
      @Suppress("UNCHECKED_CAST")
      Toolbar(title, null, onClose as () -> Unit, composer, 0, 2)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
