/*
 * A composable body for a row scope, written as a Function3 class. It draws one icon from the
 * vector resource iconRes, centred in a Box that fills the available space. The icon is tinted
 * with colorTextSecondary and has no content description, so accessibility services get no label
 * for it. When the composer reports that nothing changed, the whole group is skipped.
 */
package app.withdrawal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import app.ui.compose.colorTextSecondary

internal class ButtonItemContent(
    private val iconRes: Int,
    private val changedBits: Int
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        intValue: Int
    ) {
        // The group is skipped only when the masked change bits equal 16 and the composer is
        // skipping; otherwise the icon is drawn again.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A trace start and end are each emitted only while tracing is on, so they stay
            // paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    852122705,
                    intValue,
                    -1,
                    "ru.aldera.hivetaxidriverapp.ribs.withdrawal.ButtonItem.<anonymous>.<anonymous>.<anonymous> (WithdrawalView.kt:540)"
                )
            }
            val modifier = Modifier.fillMaxSize()
            // The same dimension sets both width and height, which keeps the icon square.
            val sdp = com.intuit.sdp.R.dimen._20sdp
            Box(
                modifier = modifier
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(dimensionResource(id = sdp))
                        .height(dimensionResource(id = sdp)),
                    tint = colorTextSecondary()
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
