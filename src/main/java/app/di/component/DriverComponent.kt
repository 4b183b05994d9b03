/*
 * Defines a component that supplies a SettingsPresenter and also acts as a provider or parent for
 * several dialog, settings and navigation builders.
 */
package app.di.component

import app.navigators.BuilderProvider
import app.rib.api.Component
import app.singlechoice.SingleChoiceBuilderProvider
import defaultdialog.DefaultDialogBuilderParent
import fontdialog.FontDialogBuilderProvider
import soundsettings.SoundSettingsComponentProvider
import sounddialog.SoundDialogComponentProvider

interface DriverComponent : Component<SettingsPresenter>,
    SoundDialogComponentProvider, DefaultDialogBuilderParent,
    SingleChoiceBuilderProvider, FontDialogBuilderProvider, SoundSettingsComponentProvider,
    BuilderProvider {

    /**
     * ComponentBuilderProvider returns this builder to callers that need a DriverComponent.
     */
    interface ComponentBuilder {
        fun build(): DriverComponent
    }
}
