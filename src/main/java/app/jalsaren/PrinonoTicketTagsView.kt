/*
 * Contract for the tag screen: observe tag state, toggle a tag, then confirm or cancel.
 */
package app.jalsaren

import kotlinx.coroutines.flow.StateFlow
import app.rib.api.BaseContract
import tags.ClickType
import tags.Tags

interface PrinonoTicketTagsView2 : BaseContract {
    val tags: StateFlow<Tags>
    fun onTagToggled(tag: ClickType)
    fun confirm()
    fun cancel()
}
