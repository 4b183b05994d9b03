/*
 * Builds the settings screen view for the navigation stack, and pops itself off that stack when
 * asked whether it keeps state.
 */
package ru.aldera.hivetaxidriverapp.ribs.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.SettingsBinding
import app.di.component.DriverComponent
import app.di.component.SettingsPresenter

import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class SettingsRouter(component: DriverComponent) : BaseViewRouter<SettingsView, SettingsPresenter, SettingsPresenter, DriverComponent>(component) {
    override fun createView(parentViewGroup: ViewGroup): SettingsView {
        val settingsBinding = SettingsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        // viewModel is cast to SettingsPresenter, and the cast throws if it holds another type.
        return SettingsView(settingsBinding, viewModel as SettingsPresenter, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        // Removes this router from navigation as a side effect before reporting true.
        Navigation.popRouter(this, true)
        return true
    }
}
