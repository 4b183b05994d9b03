/*
 * Dagger module that builds the sound dialog interactor from the sound arguments and the dialog
 * callback.
 */
package sounddialog

import dagger.Provides
import sound.SoundArgs
import sounddialog.SoundDialogInteractor.SoundDialogCallback

@dagger.Module
class SoundDialogModule {

    @Provides
    fun interactor(
        soundArgs: SoundArgs,
        soundsDialogCallback: SoundDialogCallback
    ): SoundDialogInteractor = SoundDialogInteractor(soundArgs, soundsDialogCallback)
}
