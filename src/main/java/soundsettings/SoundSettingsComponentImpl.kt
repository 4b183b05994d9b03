/*
 * Creates the sound settings interactor once per component, from a factory fed with the app's
 * sound player, and returns a new sound dialog builder on each builder5 call.
 */
package soundsettings

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App
import sounddialog.SoundDialogComponent
import sounddialog.SoundDialogComponentImpl

class SoundSettingsComponentImpl private constructor() : SoundSettingsComponent {

    private val interactor = SoundSettingsInteractorFactory(
        SoundSettingsStabilityMarker(),
        Provider { App.instance.component.soundPlayer }
    ).get()

    override fun getInteractor(): SoundSettingsInteractor = interactor

    override fun builder5(): SoundDialogComponent.SoundDialogComponentBuilder = SoundDialogComponentImpl.Builder()

    class Builder : SoundSettingsComponent.Builder {
        override fun build(): SoundSettingsComponent = SoundSettingsComponentImpl()
    }
}
