/*
 * Loads the model's URL into the WebView only when it differs from the last URL recorded in
 * loadedUrl.
 */
package app.addcard

import addcard.AddCardState
import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class WebViewUpdateLambda(
    private val model: AddCardState,
    private val loadedUrl: MutableState<String>,
) : (WebView) -> Unit {

    override fun invoke(webView: WebView) {
        val newUrl = model.url
        if (newUrl != loadedUrl.value) {
            // The URL is recorded before loading, so later calls with the same URL do nothing.
            loadedUrl.value = newUrl
            webView.loadUrl(newUrl)
        }
    }
}
