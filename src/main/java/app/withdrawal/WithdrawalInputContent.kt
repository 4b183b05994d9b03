/*
 * Draws the withdrawal amount block: a secondary-coloured label, an editable decimal field bound
 * to the loaded state's input, and a thin divider, stacked in a full-width column. Each edit
 * leaves through InputTextChangeHandler as an EnterText action to onValueChange. The field shows
 * only the withdrawalInput the caller passes back in, so the state holder must apply those actions
 * for typing to become visible. Any keyboard action hides the keyboard through KeyboardHideAction,
 * and InnerTextFieldContent supplies the hint shown while the input is empty.
 */
package app.withdrawal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.withdrawal2.AmountAction
import app.withdrawal2.WithdrawalScreenState
import app.ui.compose.colorTextPrimary
import app.ui.compose.colorTextSecondary
import app.ui.compose.dpToSp
import app.ui.compose.robotoRegular
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR

@Composable
internal fun WithdrawalInputContent(
    controller: SoftwareKeyboardController?,
    state: WithdrawalScreenState.Loaded,
    onValueChange: (AmountAction) -> Unit
) {
    // Full-width modifier used only by the Column; the children build their own modifiers.
    val modifier = Modifier.fillMaxWidth()
    Column(modifier = modifier) {
        // Field label, inset 13sdp from the start and top so it lines up with the field and
        // divider below.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = SdpR.dimen._13sdp),
                top = dimensionResource(id = SdpR.dimen._13sdp)
            ),
            text = stringResource(id = R.string.withdrawal_inputs_sum_lable),
            color = colorTextSecondary(),
            fontFamily = robotoRegular(),
            fontSize = dimensionResource(id = SdpR.dimen._15sdp).dpToSp()
        )
        // Each remember is keyed on its callback or controller. It keeps the same handler object
        // across recompositions and builds a new one only when that argument changes. The decimal
        // keyboard only suggests digits and a separator; nothing here filters the text, so the
        // state holder sees every raw string.
        BasicTextField(
            value = state.withdrawalInput,
            onValueChange = remember(onValueChange) { InputTextChangeHandler(onValueChange) },
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = SdpR.dimen._13sdp),
                    top = dimensionResource(id = SdpR.dimen._6sdp)
                )
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = colorTextPrimary(),
                fontSize = dimensionResource(id = SdpR.dimen._16sdp).dpToSp()
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            keyboardActions = KeyboardActions(onAny = remember(controller) { KeyboardHideAction(controller) }),
            cursorBrush = SolidColor(colorTextPrimary()),
            decorationBox = { innerTextField -> InnerTextFieldContent(state, innerTextField) }
        )
        // A 1 dp line under the field. It is inset 13sdp at both ends to match the label and field
        // start padding, and its 13sdp bottom padding separates the block from what follows.
        Divider(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = SdpR.dimen._13sdp),
                    top = dimensionResource(id = SdpR.dimen._2sdp),
                    end = dimensionResource(id = SdpR.dimen._13sdp),
                    bottom = dimensionResource(id = SdpR.dimen._13sdp)
                )
                .fillMaxWidth()
                .height(1.dp),
            color = colorTextSecondary()
        )
    }
}
