package sounddialog

import app.rib.api.BaseInteractor
import kotlinx.coroutines.flow.e0_2
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.sounddialog.SoundDialogRouter
import sound.SoundArgs
import sound.SoundItem

class SoundDialogInteractor(
    private val args: SoundArgs,
    private val callback: SoundDialogCallback
) : BaseInteractor(), SoundDialogView {
    override fun navigateBack() {
        Navigation.popRouter(router as SoundDialogRouter, true)
    }

    override fun selectSound(soundUiModel: SoundItem) {
        callback.onSoundSelected(args.selectedSoundUri, soundUiModel)
    }

    override fun dismiss() {
        callback.dismiss()
    }

    override fun getSounds(): e0_2<List<SoundItem>> {
        return callback.getSounds()
    }

    override fun previewSound(soundUiModel: SoundItem) {
        callback.onSoundPreviewed(args.selectedSoundUri, soundUiModel)
    }

    override fun getSoundUri(): String? {
        return args.soundKey
    }

    override fun onDetach() {
        super.onDetach()
        callback.release()
    }

    interface SoundDialogCallback {
        fun getSounds(): e0_2<List<SoundItem>>
        fun onSoundSelected(previouslySelectedSound: String, soundUiModel: SoundItem)
        fun onSoundPreviewed(previouslySelectedSoundKey: String, soundUiModel: SoundItem)
        fun dismiss()
        fun release()
    }
}
