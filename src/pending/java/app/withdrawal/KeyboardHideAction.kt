package app.withdrawal

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.logging.Logger

internal class KeyboardHideAction(
    private val controller: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(action: KeyboardActionScope) {
        Logger.instance.tag("keyboard_action")
        Logger.instance.log("press")
        controller?.hide()
    }
}
