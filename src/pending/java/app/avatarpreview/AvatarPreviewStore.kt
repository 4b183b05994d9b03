package app.avatarpreview

import avatarpreview.AvatarPreview
import avatarpreview.AvatarPreviewState

import kotlinx.coroutines.flow.s0_2

import app.rib.api.BaseContract

interface AvatarPreviewStore : BaseContract {

    val state: s0_2<AvatarPreviewState>

    fun handleEvent(event: AvatarPreview)
}
