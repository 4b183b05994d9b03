/*
 * Declares what the sound settings view reads and calls: a state flow per sound kind holding the
 * chosen sound or null, flows of the volume and of the enabled switch, and actions to change
 * these, open a sound dialog and go back.
 */
package viewmodel

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import sound.SoundArgs
import sound.SoundItem

interface SoundSettingsViewModel : BaseContract {

    val gotNewOrderSoundFlow: StateFlow<SoundItem?>

    val orderOffer1SoundFlow: StateFlow<SoundItem?>

    val orderOffer2SoundFlow: StateFlow<SoundItem?>

    val preOrderSoundFlow: StateFlow<SoundItem?>

    val pushSoundFlow: StateFlow<SoundItem?>

    val newsSoundFlow: StateFlow<SoundItem?>

    val closeTariffSoundFlow: StateFlow<SoundItem?>

    val volume: Flow<Int>

    val soundEnabledFlow: Flow<Boolean>

    fun setSoundsEnabled(soundEnable: Boolean)

    fun onVolumeChanged(volume: Int)

    fun openSoundsDialog(soundArgs: SoundArgs)

    fun navigateBack()
}
