package sounddialog

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.e0_2
import sound.SoundItem

interface SoundDialogView : BaseContract {
    fun getSounds() : e0_2<List<SoundItem>>
    fun selectSound(soundUiModel: SoundItem)
    fun dismiss()
    fun previewSound(soundUiModel: SoundItem)
    fun getSoundUri(): String?
    fun navigateBack()
}
