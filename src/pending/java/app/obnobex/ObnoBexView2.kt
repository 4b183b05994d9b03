package app.obnobex

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ui.filter.Content
import ui.filter.SelectionAction

interface ObnoBexView : BaseContract {
    fun showProgress()

    fun hideProgress()

    fun dismiss()

    fun showTimePicker()

    fun updateAction(position: Byte, action: SelectionAction)

    fun hideDialog()

    fun onRefresh()

    fun setTimestamp(timestamp: Long)

    fun getMessages(): Flow<String>

    fun getState(): StateFlow<Content>

    val events: SharedFlow<*>
}
