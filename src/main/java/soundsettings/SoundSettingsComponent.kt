/*
 * Component typed on the sound settings interactor that also provides sound dialog components,
 * created through its nested Builder.
 */
package soundsettings

import app.rib.api.Component

import sounddialog.SoundDialogComponentProvider

interface SoundSettingsComponent : Component<SoundSettingsInteractor>, SoundDialogComponentProvider {

    interface Builder {

        fun build(): SoundSettingsComponent
    }
}
