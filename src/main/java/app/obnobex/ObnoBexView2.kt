/*
 * Declares the contract for a screen: user actions such as refreshing, paging, picking a time or
 * changing a filter's selection, plus the streams its observers collect.
 */
package app.obnobex

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ui.filter.Content
import ui.filter.SelectionAction

interface ObnoBexView2 : BaseContract {
    fun showHistory()

    fun createTicket()

    fun dismiss()

    fun showTimePicker()

    fun updateAction(position: Byte, action: SelectionAction)

    fun loadMoreItems()

    fun onRefresh()

    fun setTimestamp(timestamp: Long)

    val messages: Flow<String?>

    /**
     * As a StateFlow, this always holds a current Content that new collectors receive first.
     */
    val state: StateFlow<Content>

    val events: SharedFlow<*>
}
