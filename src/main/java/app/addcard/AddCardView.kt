/*
 * Shows the add-card screen: a toolbar above either a WebView that loads the state's URL or a
 * pulsing placeholder while that URL is still empty. AddCardScreen switches between the two with a
 * crossfade keyed on whether model.url is non-empty. AddCardWebView builds the WebView once and
 * reloads it only when the URL changes. ShimmerAddCard draws the animated placeholder blocks.
 * Events leave through onEvent, which is called by the toolbar's back action and also passed to
 * the WebView client.
 */
package app.addcard

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.Toolbar
import app.ui.compose.colorBackground
import app.ui.compose.colorDisabled
import app.ui.compose.colorTextSecondary
import addcard.AddCardState
import addcard.AddCardStatus
import com.hivetaxi.driver.mayshahrisabz.R

@Composable
fun AddCardScreen(
    model: AddCardState,
    onEvent: (AddCardStatus) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(colorBackground())
    ) {
        // The back action is reported to the caller as AddCardStatusSuccess, so the caller decides
        // what leaving the screen means.
        Toolbar(title = stringResource(R.string.text_button_add_card), onBackPressedAction = { onEvent(AddCardStatus.AddCardStatusSuccess) })
        // Crossfade is keyed on a Boolean, so it animates only when the URL goes between empty and
        // non-empty. A change from one non-empty URL to another keeps the same WebView and is
        // handled by its update block.
        Crossfade(model.url.isNotEmpty()) {
            if (it)
                AddCardWebView(model, onEvent)
            else
                ShimmerAddCard()
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AddCardWebView(model: AddCardState, onEvent: (AddCardStatus) -> Unit) {
    // Holds the URL last passed to loadUrl. It starts as null, so the first update always loads,
    // because any String differs from null.
    val dataSetUrl = remember { mutableStateOf<String?>(value = null) }
    val backgroundColor = colorBackground()

    AndroidView(
        factory = {
            WebView(it).apply {
                setBackgroundColor(backgroundColor.toArgb())
                // The client gets this WebView and the same onEvent callback, so page events can
                // be reported to the caller directly.
                webViewClient = AddCardWebViewClient(this, onEvent)
                settings.apply {
                    setSupportZoom(true)
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                    // LOAD_NO_CACHE makes each load fetch from the network instead of reusing
                    // cached responses.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
            }
        },
        update = {
            if (dataSetUrl.value != model.url) {
                dataSetUrl.value = model.url
                it.loadUrl(model.url)
            }
        },
        modifier = Modifier.background(backgroundColor)
    )
}

@Composable
fun ShimmerAddCard() {
    val transition = rememberInfiniteTransition()
    val bgShimmerColor = colorBackground()
    val disabledColor = colorDisabled()
    val secondaryColor = colorTextSecondary()
    // color1 and color2 run in opposite directions over 600 ms and then reverse, so one full
    // back-and-forth pulse takes 1200 ms.
    val color1 by transition.animateColor(
        initialValue = bgShimmerColor,
        targetValue = disabledColor,
        animationSpec = infiniteRepeatable(
            animation = tween(600, 0, LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    val color2 by transition.animateColor(
        initialValue = secondaryColor,
        targetValue = bgShimmerColor,
        animationSpec = infiniteRepeatable(
            animation = tween(600, 0, LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    val loadingTileMode = TileMode.Repeated
    val shimmerColor = Brush.linearGradient(
        listOf(color1, color2),
        tileMode = loadingTileMode
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(bgShimmerColor)
    ) {
        Box(Modifier.padding(top = 8.dp).height(200.dp).fillMaxWidth().background(shimmerColor))
        Box(Modifier.padding(top = 20.dp).height(50.dp).fillMaxWidth().background(shimmerColor))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(top = 10.dp).height(50.dp).fillMaxWidth()
        ) {
            // Weights 3 and 2 split the row 60/40. The second box's start padding sits inside its
            // own weighted width, so the 10 dp gap comes out of its 40%.
            Box(Modifier.weight(3f).fillMaxSize().background(shimmerColor))
            Box(Modifier.weight(2f).fillMaxSize().padding(start = 10.dp).background(shimmerColor))
        }
    }
}
