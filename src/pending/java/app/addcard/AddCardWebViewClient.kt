package app.addcard

import addcard.AddCardStatus
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import x0.k_2

class AddCardWebViewClient internal constructor(
    private val webView: WebView,
    private val onEvent: (AddCardStatus) -> Unit,
): WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        webView.visibility = View.VISIBLE

        if ((url != null && k_2.t(url, "complete")) || (url != null && k_2.t(url, "ok?"))) {
            onEvent(AddCardStatus.AddCardStatusIdle)
        }
        if (url != null && k_2.t(url, "reject")) {
            webView.visibility = View.INVISIBLE
            onEvent(AddCardStatus.AddCardStatusLoading)
        }
    }
}
