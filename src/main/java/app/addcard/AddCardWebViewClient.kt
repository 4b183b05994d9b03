/*
 * Watches page loads in the card web view and turns the URL of each finished page into
 * AddCardStatus events, showing or hiding the view along the way.
 */
package app.addcard

import addcard.AddCardStatus
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class AddCardWebViewClient internal constructor(
    private val webView: WebView,
    private val onEvent: (AddCardStatus) -> Unit,
): WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        webView.visibility = View.VISIBLE

        // The checks run independently, so a URL containing both "complete" and "reject" reports
        // Idle, then Loading, and leaves the view invisible.
        if ((url != null && url.contains("complete")) || (url != null && url.contains("ok?"))) {
            onEvent(AddCardStatus.AddCardStatusIdle)
        }
        if (url != null && url.contains("reject")) {
            webView.visibility = View.INVISIBLE
            onEvent(AddCardStatus.AddCardStatusLoading)
        }
    }
}
