/*
 * Theme and display helpers. They read theme colors and detect the light theme by the resource
 * behind the background attribute. They also scale text by a stored factor, check location
 * settings through the Play services settings client, and show a snackbar colored against the
 * current theme.
 */
package app.ui.util

import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.hivetaxi.driver.mayshahrisabz.R

@ColorInt
fun getThemeColor(attributeColor: Int, context: Context): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attributeColor, typedValue, true)
    return typedValue.data
}
fun isLightTheme(context: Context): Boolean {
    val v = TypedValue()
    context.theme.resolveAttribute(R.attr.color_background, v, true)
    // With references resolved, resourceId is the color resource the attribute finally points at,
    // so any other theme counts as dark.
    return v.resourceId == R.color.color_background_light_theme
}
fun applyTextScale(vararg views: TextView) {
    views.forEach {
        val sharedPreferences = it.getContext().getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE)
        val psize = sharedPreferences.getFloat("DefTextSize", 1f)
        // Multiplies the current pixel size, so calling this twice on one view compounds: 20px
        // with a factor of 1.2 becomes 24px, then 28.8px.
        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize * psize)
    }
}

fun checkLocationSettings(
    activity: AppCompatActivity,
    resolvableExceptionHandler: (Exception) -> Unit) {
    val request = LocationRequest.create()
    request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(request)
        .setAlwaysShow(true)
    val client = LocationServices.getSettingsClient(activity)
    // Only failures get a listener; when the settings already satisfy the high-accuracy request,
    // nothing further happens.
    client.checkLocationSettings(builder.build())
        .addOnFailureListener(
            LocationFailureListener(resolvableExceptionHandler, activity)
        )
}

fun showSnackbar(linearLayout: FrameLayout, textResId: Int, lengthType: Int) {
    val context = linearLayout.context
    val isLight = isLightTheme(context)
    // A light theme gets the dark-theme text and toolbar colors, and a dark theme gets the light
    // ones, so the bar contrasts with the screen.
    val textColor = if (isLight)
        ContextCompat.getColor(context, R.color.color_text_primary_dark_theme)
    else
        ContextCompat.getColor(context, R.color.color_text_primary_light_theme)
    val backgroundColor = if (isLight)
        ContextCompat.getColor(context, R.color.color_background_toolbar_dark_theme)
    else
        ContextCompat.getColor(context, R.color.color_background_toolbar_light_theme)

    Snackbar.make(linearLayout, textResId, lengthType)
        .setTextColor(textColor)
        .setBackgroundTint(backgroundColor)
        .show()
}
