/*
 * Backs the About screen. It builds a PolicyInfo from the app's version name once, at
 * construction, and getState returns that same object each time. onAction maps each ScreenState
 * value to a link and passes it to AboutRouter.openMarket.
 */
package app.about

import app.common.AppInfo
import app.rib.api.BaseInteractor
import policy.PolicyInfo
import policy.ScreenState
import ru.aldera.hivetaxidriverapp.ribs.about.AboutRouter

class AboutPresenter(private val appInfo: AppInfo) : BaseInteractor(),
    AboutInteractor {

    private val state = PolicyInfo(appInfo.versionName)

    override fun onAction(action: ScreenState) {
        if (action == ScreenState.Loading) {
            // A null link means this action does nothing, because the return skips openMarket; the
            // Empty and Error branches work the same way.
            val link = state.footer ?: return
            AboutRouter.openMarket(link)
        } else if (action == ScreenState.Empty) {
            val link = state.policyUrl ?: return
            AboutRouter.openMarket(link)
        } else if (action == ScreenState.Error) {
            val link = state.extra ?: return
            AboutRouter.openMarket(link)
        } else if (action == ScreenState.Content) {
            AboutRouter.openMarket("http://help.example")
        }
    }

    override fun getState(): PolicyInfo =
        state

    /**
     * The cast fails with an exception if the attached router is not an AboutRouter.
     */
    override fun close() {
        (router as AboutRouter).keepsState()
    }
}
