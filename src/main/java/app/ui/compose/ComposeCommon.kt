/*
 * Shared Compose building blocks: a top app bar with a back arrow, plus accessors that turn theme
 * attributes, one fixed color resource and bundled fonts into Compose values taken from the
 * current Context. Sizes come from sdp dimension resources. The bar height and title size are
 * chosen by isPortrait, which reads the current configuration. Every helper reads composition
 * locals, so each must be called from inside a composable.
 */
package app.ui.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.util.getThemeColor
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR

/** Toolbar. */
@Composable
fun Toolbar(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    onBackPressedAction: () -> Unit
) {
    // Height and title size follow orientation: a 47sdp bar with a 17sdp title in portrait, and a
    // 40sdp bar with a 15sdp title otherwise. The title dimension is converted to sp through
    // dpToSp, so it scales with the same dp-based sizing.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = colorTextPrimary(),
                fontSize = dimensionResource(if (isPortrait()) SdpR.dimen._17sdp else SdpR.dimen._15sdp).dpToSp(),
                fontFamily = robotoBold()
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(if (isPortrait()) dimensionResource(SdpR.dimen._47sdp) else dimensionResource(SdpR.dimen._40sdp)),
        navigationIcon = {
            IconButton(onClick = { onBackPressedAction() }) {
                // The arrow is sized from a 20sdp dimension and tinted with the theme's secondary
                // text color, so it follows the active theme.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(SdpR.dimen._20sdp)),
                    tint = colorTextSecondary()
                )
            }
        },
        actions = actions,
        backgroundColor = colorBackgroundToolbar(),
        elevation = dimensionResource(SdpR.dimen._4sdp),
    )
}

/** Colors. */
@Composable
fun colorBackground() = Color(getThemeColor(R.attr.color_background, LocalContext.current))

/**
 * Each color accessor resolves a theme attribute against the current Context through getThemeColor
 * and wraps the result in Color, so the value changes with the applied theme.
 */
@Composable
fun colorBackgroundToolbar() = Color(getThemeColor(R.attr.color_background_toolbar, LocalContext.current))

@Composable
fun colorCostModifier() = Color(getThemeColor(R.attr.color_cost_modifier, LocalContext.current))

@Composable
fun colorDisabled() = Color(getThemeColor(R.attr.color_disabled, LocalContext.current))

@Composable
fun colorSuccess() = Color(getThemeColor(R.attr.color_success, LocalContext.current))

@Composable
fun colorTextDisabled() = Color(getThemeColor(R.attr.color_text_disabled, LocalContext.current))

@Composable
fun colorTextPrimary() = Color(getThemeColor(R.attr.color_text_primary, LocalContext.current))

/**
 * Unlike the other color accessors, this one reads a fixed color resource rather than a theme
 * attribute, so it does not change with the applied theme.
 */
@Composable
fun colorTextPrimaryDarkTheme() = Color(ContextCompat.getColor(LocalContext.current, R.color.color_text_primary_dark_theme))

@Composable
fun colorTextSecondary() = Color(getThemeColor(R.attr.color_text_secondary, LocalContext.current))

/** Extension functions. */

@Composable
fun Dp.dpToSp() = with(LocalDensity.current) { toSp() }

/**
 * Any orientation other than portrait, including an undefined one, counts as not portrait and
 * selects the smaller sizes.
 */
@Composable
fun isPortrait() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

/** Resources. */
@Composable
fun robotoBold() = FontFamily(ResourcesCompat.getFont(LocalContext.current, R.font.roboto_bold)!!)

/**
 * Both font accessors assert non-null on getFont's result, so a font that cannot be loaded throws
 * NullPointerException during composition.
 */
@Composable
fun robotoRegular() = FontFamily(ResourcesCompat.getFont(LocalContext.current, R.font.roboto_regular)!!)

@Composable
fun colorError() = Color(getThemeColor(R.attr.color_error, LocalContext.current))
