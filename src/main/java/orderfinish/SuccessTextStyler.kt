/*
 * Styles an edit field as a success value, using the theme's success colour, bold Roboto and a
 * size taken from a scalable dimension resource.
 */
package orderfinish

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.hivetaxi.driver.mayshahrisabz.R
import app.ui.util.ThemeColors

internal class SuccessTextStyler(private val context: Context) : (AppCompatEditText) -> Unit {
	override fun invoke(editText: AppCompatEditText) {
		editText.setTextColor(ThemeColors.resolveThemeColor(R.attr.color_success, context))
		editText.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
		// Pixel units are used because getDimensionPixelSize already returns pixels.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._26sdp).toFloat())
	}
}
