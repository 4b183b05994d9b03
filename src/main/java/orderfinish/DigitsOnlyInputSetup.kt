/*
 * Limits a field's key input to the digits 0 to 9, so no sign or decimal point can be typed.
 */
package orderfinish

import android.text.method.DigitsKeyListener
import androidx.appcompat.widget.AppCompatEditText

internal object DigitsOnlyInputSetup : (AppCompatEditText) -> Unit {
	override fun invoke(editText: AppCompatEditText) = editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
}
