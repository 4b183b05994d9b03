package sounddialog

import app.rib.api.Component
import sound.SoundArgs
import sounddialog.SoundDialogInteractor.SoundDialogCallback

/**
 * Component exposing the sound dialog interactor, whose chained builder takes the callback and
 * sound arguments before build creates it.
 */
interface SoundDialogComponent : Component<SoundDialogInteractor> {
    interface SoundDialogComponentBuilder {
        fun setCallback(callback: SoundDialogCallback): SoundDialogComponentBuilder
        fun setArgs(soundArgs: SoundArgs): SoundDialogComponentBuilder
        fun build(): SoundDialogComponent
    }
}
