/*
 * Shows or hides the on-screen keyboard. The Software-named methods just call show and hide.
 */
package androidx.compose.ui.platform

import androidx.compose.runtime.Stable
import androidx.compose.ui.ExperimentalComposeUiApi

@ExperimentalComposeUiApi
@Stable
interface SoftwareKeyboardController {
    fun show()

    fun showSoftwareKeyboard() = show()

    fun hide()

    fun hideSoftwareKeyboard() = hide()
}
