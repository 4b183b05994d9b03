/*
 * Contract for a store that exposes preview state as a flow and accepts AvatarPreview events.
 */
package app.avatarpreview

import avatarpreview.AvatarPreview
import avatarpreview.AvatarPreviewState

import kotlinx.coroutines.flow.StateFlow

import app.rib.api.BaseContract

interface AvatarPreviewStore : BaseContract {

    val state: StateFlow<AvatarPreviewState>

    fun handleEvent(event: AvatarPreview)
}
