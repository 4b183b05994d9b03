/*
 * Defines the calls screen's interaction: a stream of status-message lists and three user action
 * callbacks.
 */
package calls

import kotlinx.coroutines.flow.MutableSharedFlow
import app.rib.api.BaseContract
import app.ui.status.StatusMessage

interface CallsContract : BaseContract {
    val modelFlow: MutableSharedFlow<List<StatusMessage>?>
    fun onCallClicked()
    fun onDispatcherCallClicked()
    fun onBack()
}
