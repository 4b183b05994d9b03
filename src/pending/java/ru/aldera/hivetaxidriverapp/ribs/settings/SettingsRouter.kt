package ru.aldera.hivetaxidriverapp.ribs.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.SettingsBinding
import rib.BaseView
import app.di.component.DriverComponent
import settings.SettingsPresenter

import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class SettingsRouter(component: DriverComponent) : BaseViewRouter(component) {
    override fun createView(parentViewGroup: ViewGroup): BaseView {
        val settingsBinding = SettingsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return SettingsView(settingsBinding, viewModel as SettingsPresenter, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
