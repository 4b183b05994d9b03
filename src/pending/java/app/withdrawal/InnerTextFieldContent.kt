package app.withdrawal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.withdrawal2.WithdrawalScreenState
import app.ui.compose.dpToSp
import app.ui.compose.robotoRegular
import app.ui.compose.colorDisabled
import com.intuit.sdp.R as SdpR

internal class InnerTextFieldContent(
    private val state: WithdrawalScreenState.Loaded
) : @Composable (@Composable () -> Unit, Composer, Int) -> Unit {
    override fun invoke(
        innerTextField: @Composable () -> Unit,
        composer: Composer,
                         changed: Int
    ) {
        var changed = changed
        if (changed and 0xe == 0) {
            changed = changed or if (composer.changed(innerTextField)) 0x4 else 0x2
        }
        if (changed and 0x5b != 0x12 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -561880243,
                    changed,
                    -1,
                    "com.example.app.ribs.withdrawal.Loaded.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WithdrawalView.kt:340)"
                )
            }
            // Placeholder with the minimal amount while the input is empty
            Text(
                text = if (state.withdrawalInput.isEmpty()) state.minimalWithdrawal else "",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorDisabled(),
                    fontFamily = robotoRegular(),
                    fontSize = dpToSp(dimensionResource(id = SdpR.dimen._16sdp))
                )
            )
            innerTextField()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
