/*
 * Operations the sound dialog offers its view: reading the sound list flow and preselected uri,
 * plus selecting, previewing, dismissing and navigating back.
 */
package sounddialog

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.StateFlow
import sound.SoundItem

interface SoundDialogView : BaseContract {
    fun getSounds() : StateFlow<List<SoundItem>?>
    fun selectSound(soundUiModel: SoundItem)
    fun dismiss()
    fun previewSound(soundUiModel: SoundItem)
    fun getSoundUri(): String?
    fun navigateBack()
}
