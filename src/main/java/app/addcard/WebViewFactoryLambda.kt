/*
 * Creates the full-size WebView for the card page, with JavaScript enabled, and wires an
 * AddCardWebViewClient to it so that page loads become AddCardStatus events.
 */
package app.addcard

import addcard.AddCardStatus
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

internal class WebViewFactoryLambda(
    private val backgroundColor: Color,
    private val onEvent: (AddCardStatus) -> Unit,
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView = WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // The client receives this same WebView, so it can toggle the view's visibility on each
        // finished load.
        webViewClient = AddCardWebViewClient(webView = this@apply, onEvent = onEvent)
        setBackgroundColor(backgroundColor.toArgb())
        settings.javaScriptEnabled = true
    }
}
