/*
 * Keyboard action handler that logs each press under the "keyboard_action" tag and then hides the
 * software keyboard. With a null controller it only logs.
 */
package app.withdrawal

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import timber.log.Timber

internal class KeyboardHideAction(
    private val controller: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(action: KeyboardActionScope) {
        Timber.tag("keyboard_action").d("press")
        controller?.hide()
    }
}
