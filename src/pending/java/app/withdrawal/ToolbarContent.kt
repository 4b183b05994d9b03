/*
 * Row-scoped composable object that draws a round, clickable history icon; a click sends
 * AmountAction.Retry through ClickBackAction. It follows the Composer skipping protocol. The body
 * runs only when the changed flags or the composer's state require it, and it sits between trace
 * start and end events while tracing is active. Otherwise the whole group is skipped and earlier
 * output is kept.
 */
package app.withdrawal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.withdrawal2.AmountAction
import app.ui.compose.colorTextSecondary
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR

internal class ToolbarContent(
    private val onEvent: (AmountAction) -> Unit,
    private val changedFlags: Int
) : @Composable (RowScope.(Composer, Int) -> Unit) {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer,
                     changed: Int
    ) {
        // The body runs when the masked changed bits differ from the tested value or the composer
        // is not skipping.
        if (changed and 0x51 != 0x10 || !composer.skipping) {
            // Start and end events sit under the same isTraceInProgress check, so a started event
            // is ended within this call.
            if (isTraceInProgress()) {
                traceEventStart(
                    -336269895,
                    changed,
                    -1,
                    "com.example.app.ribs.withdrawal.WithdrawalScreen.<anonymous>.<anonymous> (WithdrawalView.kt:96)"
                )
            }
            // Clip comes first so the click indication is drawn inside the circle. Padding after
            // clickable keeps the 16 dp inside the touch area, which makes the target larger than
            // the icon.
            val modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = remember(onEvent) { ClickBackAction(onEvent) })
                .padding(16.dp)

            // The icon is centred in the padded circular box and sized 20sdp, with a fixed content
            // description.
            Box(modifier = modifier) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_history),
                    contentDescription = "history",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(id = SdpR.dimen._20sdp)),
                    tint = colorTextSecondary()
                )
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping jumps past this group so the composer keeps what was emitted before.
            composer.skipToGroupEnd()
        }
    }
}
