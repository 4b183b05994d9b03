/*
 * Builds the sound-settings view and answers the back action by leaving. The binding is inflated
 * into the parent, and the router's viewModel is cast to SoundSettingsInteractor for the view.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SoundSettingsBinding
import viewmodel.SoundSettingsViewModel
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import soundsettings.SoundSettingsComponent
import soundsettings.SoundSettingsInteractor

class SoundSettingsRouter(
    component: SoundSettingsComponent
) : BaseViewRouter<SoundSettingsView, SoundSettingsViewModel, SoundSettingsInteractor, SoundSettingsComponent>(component) {

    /**
     * The cast throws ClassCastException if viewModel is not a SoundSettingsInteractor, even
     * though the router's second type parameter is SoundSettingsViewModel.
     */
    override fun createView(viewGroup: ViewGroup): SoundSettingsView = SoundSettingsView(
        SoundSettingsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
        viewModel as SoundSettingsInteractor,
        viewGroup.context
    )

    override fun keepsState(): Boolean {
        // There is no inner state to undo first, so the router is popped right away and true is
        // returned.
        Navigation.popRouter(this, true)
        return true
    }
}
