package app.driver.model

import app.rib.api.BaseContract
import app.settings.model.SettingsState
import kotlinx.coroutines.flow.Flow

interface OrderInfoCallbacks : BaseContract {
    /**
     * Emits null until the order is found and its view state is built.
     */
    val stateFlow: Flow<SettingsState?>
    fun onTakeClick()
    fun declineOrder()
    fun onDismiss()
    fun showRoute()
}
