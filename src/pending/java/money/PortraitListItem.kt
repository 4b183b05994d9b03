/*
 * Composes one lazy list item that shows the wallet balance. Unless it is skipped, it calls
 * MoneyValueText with the balance, a localized balance label, the modifier from colorCostModifier
 * and a vertical padding modifier. The work is wrapped in trace calls that run only while a trace
 * is being recorded.
 */
package money

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import ui.colorCostModifier
import wallet.balance.WalletScreenState

internal class PortraitListItem(
    private val model: WalletScreenState
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, intValue: Int) {
        // The item is skipped when the masked flags equal 16 and the composer reports that it may
        // skip.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1864829155, intValue, -1,
                    "ru.aldera.hivetaxidriverapp" +
                            ".ribs.money." +
                            "PortraitList.<anonymous>.<anonymous> (MoneyView.kt:102)"
                )
            }
            // The label and both padding sizes are resolved from resources during composition, so
            // they follow the current locale and screen resources.
            MoneyValueText(
                model.balance,
                StringResources_androidKt.stringResource(
                    com.hivetaxi.driver.mayshahrisabz.R.string.money_balance, composer, 0
                ),
                colorCostModifier(composer),
                Modifier.padding(
                    top = PrimitiveResources_androidKt.dimensionResource(com.intuit.sdp.R.dimen._7sdp, composer, 0),
                    bottom = PrimitiveResources_androidKt.dimensionResource(com.intuit.sdp.R.dimen._20sdp, composer, 0)
                ),
                composer, 0, 0
            )
            // The trace end call matches the start call above and runs under the same condition.
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
        }
    }
}
