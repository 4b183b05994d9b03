/*
 * Backs the sound dialog by serving the callback's sound list and the preselected uri from the
 * arguments. It forwards selection, preview and dismissal to the callback, passing the sound key
 * from the arguments with each selection and preview. Navigating back pops the router, and
 * detaching releases the callback.
 */
package sounddialog

import app.rib.api.BaseInteractor
import kotlinx.coroutines.flow.StateFlow
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.sounddialog.SoundDialogRouter
import sound.SoundArgs
import sound.SoundItem

class SoundDialogInteractor(
    private val args: SoundArgs,
    private val callback: SoundDialogCallback
) : BaseInteractor(), SoundDialogView {
    override fun navigateBack() {
        // The cast throws if the attached router is of any other type.
        Navigation.popRouter(router as SoundDialogRouter, true)
    }

    override fun selectSound(soundUiModel: SoundItem) {
        callback.onSoundSelected(args.soundKey, soundUiModel)
    }

    override fun dismiss() {
        callback.dismiss()
    }

    override fun getSounds(): StateFlow<List<SoundItem>?> {
        return callback.getSounds()
    }

    override fun previewSound(soundUiModel: SoundItem) {
        callback.onSoundPreviewed(args.soundKey, soundUiModel)
    }

    override fun getSoundUri(): String? {
        return args.selectedSoundUri
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after the base detach logic, so the callback's resources are released once the
        // interactor is detached.
        callback.release()
    }

    interface SoundDialogCallback {
        fun getSounds(): StateFlow<List<SoundItem>?>
        fun onSoundSelected(previouslySelectedSound: String, soundUiModel: SoundItem)
        fun onSoundPreviewed(previouslySelectedSoundKey: String, soundUiModel: SoundItem)
        fun dismiss()
        fun release()
    }
}
