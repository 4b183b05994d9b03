/*
 * Decorates the withdrawal amount field. While the input is empty, it shows the loaded state's
 * minimal withdrawal amount as a greyed, single-line, left-aligned hint, cut off with an ellipsis
 * if it is too long. It then draws the real editable text.
 */
package app.withdrawal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

@Composable
internal fun InnerTextFieldContent(
    state: WithdrawalScreenState.Loaded,
    innerTextField: @Composable () -> Unit
) {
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
            fontSize = dimensionResource(id = SdpR.dimen._16sdp).dpToSp()
        )
    )
    // BasicTextField needs its decoration box to call innerTextField once, or the typed text and
    // cursor do not appear. With input "250" the hint above gets an empty string, so only this
    // field's text shows.
    innerTextField()
}
