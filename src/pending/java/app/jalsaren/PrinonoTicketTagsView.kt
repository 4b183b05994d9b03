package app.jalsaren

import kotlinx.coroutines.flow.StateFlow
import app.rib.api.BaseContract
import tags.ClickType
import tags.TagState

internal interface PrinonoTicketTagsView : BaseContract {
    val tags: StateFlow<TagState>
    fun onTagToggled(tag: ClickType)
    fun confirm()
    fun cancel()
}
