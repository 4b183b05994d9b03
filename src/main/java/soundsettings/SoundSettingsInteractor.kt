/*
 * Backs the sound settings screen with one state flow per notification sound, plus the list of
 * available sounds, the volume and an enable flag, all fed from the SoundPlayer. The sound list
 * starts loading as soon as the interactor is built, while the per-key sounds are filled only
 * after init() runs. Each user choice goes to the player first, and then a coroutine on the
 * interactor scope refreshes the matching flow. The sound picker opens as a separate dialog router
 * whose callback is the settings router's interactor.
 */
package soundsettings

import android.net.Uri

import app.rib.api.BaseInteractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sound2.loadSoundList

import sound.SoundItem

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.sounddialog.SoundDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsRouter

import sound.SoundArgs
import sound2.SoundPlayer

import sounddialog.SoundDialogComponentProvider
import sounddialog.SoundDialogInteractor.SoundDialogCallback
import viewmodel.SoundSettingsViewModel

class SoundSettingsInteractor(private val soundPlayer: SoundPlayer) :
    BaseInteractor(),
    SoundSettingsViewModel,
    SoundDialogCallback {

    /**
     * Null until the player's sound list emits for the first time.
     */
    private val sounds = MutableStateFlow<List<SoundItem>?>(null)

    private val gotNewOrderSound = MutableStateFlow<SoundItem?>(null)
    private val orderOffer1Sound = MutableStateFlow<SoundItem?>(null)
    private val orderOffer2Sound = MutableStateFlow<SoundItem?>(null)
    private val preOrderSound = MutableStateFlow<SoundItem?>(null)
    private val pushSound = MutableStateFlow<SoundItem?>(null)
    private val newsSound = MutableStateFlow<SoundItem?>(null)
    private val closeTariffSound = MutableStateFlow<SoundItem?>(null)
    /**
     * Holds the player's volume unscaled; the volume getter turns it into a whole percentage.
     */
    private val volumeLevel = MutableStateFlow(soundPlayer.getVolume())
    private val soundEnabled = MutableStateFlow(soundPlayer.isPreorderSoundEnabled())

    /**
     * Starts on construction on the IO dispatcher and replaces the list on each emission, so a
     * later emission overwrites an earlier one.
     */
    private val loadSoundJob = scope.launch(Dispatchers.IO) {
        soundPlayer.loadSoundList().collect {
            sounds.value = it
        }
    }

    override fun dismiss() {
        if (sounds.value == null && !loadSoundJob.isActive) {
            scope.launch {
                loadSoundJob.join()
            }
        }
    }

    override val gotNewOrderSoundFlow: StateFlow<SoundItem?>
        get() = gotNewOrderSound
    override val orderOffer1SoundFlow: StateFlow<SoundItem?>
        get() = orderOffer1Sound
    override val orderOffer2SoundFlow: StateFlow<SoundItem?>
        get() = orderOffer2Sound
    override val preOrderSoundFlow: StateFlow<SoundItem?>
        get() = preOrderSound
    override val pushSoundFlow: StateFlow<SoundItem?>
        get() = pushSound
    override val newsSoundFlow: StateFlow<SoundItem?>
        get() = newsSound
    override val closeTariffSoundFlow: StateFlow<SoundItem?>
        get() = closeTariffSound
    /**
     * A new wrapper is made on each access; it maps the stored level to a whole percent, e.g. 0.42
     * becomes 42.
     */
    override val volume: Flow<Int>
        get() = SoundVolumeFlow(volumeLevel)
    override fun getSounds(): StateFlow<List<SoundItem>?> = sounds
    override val soundEnabledFlow: Flow<Boolean>
        get() = soundEnabled

    /**
     * An id of -1 erases the stored choice for the key; otherwise a non-null uri is saved, and a
     * null uri changes nothing in the player.
     */
    override fun onSoundSelected(soundKeyConstant: String, soundUiModel: SoundItem) {

        val uri = soundUiModel.uri

        if (soundUiModel.id == -1) {
            soundPlayer.removeSound(soundKeyConstant)
        } else if (uri != null) {
            soundPlayer.saveSoundUri(soundKeyConstant, uri)
        }

        // Refreshes the flow for the key from the same uri. A key not listed here leaves every
        // flow unchanged, and a null uri clears the flow.
        scope.launch {
            when (soundKeyConstant) {
                "pre_order" -> updateDataFor(uri, preOrderSound)
                "order_changed" -> updateDataFor(uri, orderOffer2Sound)
                "news_sound" -> updateDataFor(uri, newsSound)
                "order_offer1" -> updateDataFor(uri, orderOffer1Sound)
                "got_new_order" -> updateDataFor(uri, gotNewOrderSound)
                "push_sound" -> updateDataFor(uri, pushSound)
                "close_tariff_sound" -> updateDataFor(uri, closeTariffSound)
            }
        }
        soundPlayer.clearCache()
    }

    /**
     * A null uri sets the flow to null without asking the player; otherwise this suspends until
     * the player resolves the uri to a sound item.
     */
    private suspend fun updateDataFor(uri: Uri?, soundFlow: MutableStateFlow<SoundItem?>) {
        soundFlow.value = uri?.let { soundPlayer.getSoundData(it) }
    }

    /**
     * Must be called for the seven sound flows to leave their initial null; one coroutine loads
     * them one after another in this order.
     */
    fun init() {
        scope.launch {
            updateDataFor(soundPlayer.getSoundUri("got_new_order"), gotNewOrderSound)
            updateDataFor(soundPlayer.getSoundUri("order_offer1"), orderOffer1Sound)
            updateDataFor(soundPlayer.getSoundUri("order_offer2"), orderOffer2Sound)
            updateDataFor(soundPlayer.getSoundUri("pre_order"), preOrderSound)
            updateDataFor(soundPlayer.getSoundUri("push_sound"), pushSound)
            updateDataFor(soundPlayer.getSoundUri("news_sound"), newsSound)
            updateDataFor(soundPlayer.getSoundUri("close_tariff_sound"), closeTariffSound)
        }
    }

    override fun setSoundsEnabled(soundEnable: Boolean) {
        soundPlayer.setPreorderSoundEnabled(soundEnable)
    }

    override fun onSoundPreviewed(soundKeyConstant: String, soundUiModel: SoundItem) {
        soundPlayer.playKeySound(soundKeyConstant, soundUiModel.uri)
    }

    /**
     * Scales the percentage to a fraction, e.g. 75 becomes 0.75, and stores the same value both
     * locally and in the player.
     */
    override fun onVolumeChanged(volume: Int) {
        val volCorrected = volume / 100.0f

        volumeLevel.value = volCorrected
        soundPlayer.setVolume(volCorrected)
    }

    /**
     * Both casts throw if the router or its component is not of the expected type.
     */
    override fun openSoundsDialog(soundArgs: SoundArgs) {
        val settingsRouter = router as SoundSettingsRouter

        val componentBuilder = settingsRouter.component as SoundDialogComponentProvider
        val soundsDialogCallback = settingsRouter.interactor as SoundDialogCallback

        // Builds the dialog component with the callback and the arguments, then wraps it in a
        // router that is linked back to its interactor before it is pushed onto navigation.
        componentBuilder.builder5()
            .setCallback(soundsDialogCallback)
            .setArgs(soundArgs)
            .build()
            .apply {
            val dialogRouter = SoundDialogRouter(this)
            dialogRouter.interactor.setRouter(dialogRouter)
            Navigation.push(dialogRouter, false)
        }
    }

    /**
     * Stops whatever the player is playing, such as a running preview.
     */
    override fun release() {
        soundPlayer.stopAll()
    }

    /**
     * Removes this screen's router from navigation; the cast throws if the router is of another
     * type.
     */
    override fun navigateBack() {
        Navigation.popRouter(router as SoundSettingsRouter, false)
    }
}
