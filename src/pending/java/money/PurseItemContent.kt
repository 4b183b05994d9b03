/*
 * Renders a lazy-list entry that shows the given label with the money_purse string as its value.
 * The text uses the success color and gets bottom padding from a dimension resource. When the
 * masked changed bits match and the composer is skipping, the whole body is skipped. Otherwise
 * MoneyValueText is emitted between trace events, which are sent only while tracing is active.
 */
package money

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.colorSuccess
import com.hivetaxi.driver.mayshahrisabz.R

internal class PurseItemContent(private val label: String) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The label is fixed at construction, so only the incoming changed flags and the
        // composer's skipping state decide whether this entry skips.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -0x79622603,
                    changed,
                    -0x01,
                    "ru.aldera.hivetaxidriverapp.ribs.money.PortraitList.<anonymous>.<anonymous>.<anonymous> (MoneyView.kt:114)"
                )
            }

            MoneyValueText(
                title = label,
                value = stringResource(R.string.money_purse, composer, 0),
                color = colorSuccess(composer),
                modifier = Modifier.padding(
                    bottom = dimensionResource(com.intuit.sdp.R.dimen._20sdp, composer, 0)
                ),
                composer = composer,
                changed = 0,
                0
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
