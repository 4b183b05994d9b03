package sounddialog

import sounddialog.SoundDialogComponent.SoundDialogComponentBuilder

/**
 * Gives access to a builder for the sound dialog component.
 */
interface SoundDialogComponentProvider {
    fun builder5(): SoundDialogComponentBuilder
}
