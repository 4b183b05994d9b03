/*
 * Exposes the app's support items as a state flow that keeps its first value, and acts on the
 * driver's choices: a chosen item's label is opened as a URI through the current activity, and
 * going back pops the support router, which must be a SupportRouter.
 */
package support

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.common.AppInfo
import app.common2.TaggedText
import app.rib.api.BaseContract
import app.rib.api.BaseInteractor
import com.hivetaxi.driver.mayshahrisabz.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.support.SupportRouter

class SupportInteractor(appInfo: AppInfo) : BaseInteractor(), BaseContract {

    val items: StateFlow<List<TaggedText>> = MutableStateFlow(appInfo.supportItems)

    // Opens the help item's link (site, store page, messenger)
    fun selectItem(item: TaggedText) {
        // Nothing happens when no activity is current.
        val activity = Navigation.activity ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.label)))
        } catch (e: Exception) {
            Toast.makeText(activity, R.string.error_load_market, Toast.LENGTH_LONG).show()
        }
    }

    fun goBack() {
        Navigation.popRouter(router as SupportRouter, true)
    }
}
