/*
 * Builds the settings presenter once from the application's shared objects. It hands out fresh
 * builders for the sound, font, default, single-choice, sound-settings and navigators dialogs or
 * components.
 */
package app.di.component

import app.navigators.NavigatorsComponent
import app.navigators.NavigatorsComponentImpl
import app.singlechoice.SingleChoiceDialog
import app.singlechoice.SingleChoiceDialogImpl
import app.util.provider.Provider2
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import fontdialog.FontDialogComponent
import fontdialog.FontDialogComponentImpl
import ru.aldera.hivetaxidriverapp.App
import sounddialog.SoundDialogComponent
import sounddialog.SoundDialogComponentImpl
import soundsettings.SoundSettingsComponent
import soundsettings.SoundSettingsComponentImpl

class DriverComponentImpl private constructor() : DriverComponent {

    /**
     * The application component is captured once; each lambda reads its field only when the
     * factory asks for it.
     */
    private val presenter: SettingsPresenter = App.instance.component.let { app ->
        DriverComponentFactory(
            StabilityMarker(),
            Provider2 { app.sessionStore },
            Provider2 { app.preferences },
            Provider2 { app.driverState },
            Provider2 { app.config },
            Provider2 { app.gpsDatabase },
            Provider2 { app.locationMonitor },
            Provider2 { app.apiProvider }
        ).get()
    }

    override fun getInteractor(): SettingsPresenter = presenter

    /**
     * Each builder method returns a new builder instance on every call.
     */
    override fun builder5(): SoundDialogComponent.SoundDialogComponentBuilder = SoundDialogComponentImpl.Builder()

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    override fun getSingleChoiceDialogBuilder(): SingleChoiceDialog.Builder = SingleChoiceDialogImpl.Builder()

    /**
     * A getter rather than a stored value, so every read yields a new
     * FontDialogComponentImpl.Builder.
     */
    override val componentBuilder: FontDialogComponent.FontDialogComponentBuilder
        get() = FontDialogComponentImpl.Builder()

    override fun getBuilder(): SoundSettingsComponent.Builder = SoundSettingsComponentImpl.Builder()

    override fun navigatorsBuilder(): NavigatorsComponent.Builder = NavigatorsComponentImpl.Builder()

    class Builder : DriverComponent.ComponentBuilder {
        // build takes no inputs, has no missing-value check and creates a new component on each
        // call.
        override fun build(): DriverComponent = DriverComponentImpl()
    }
}
