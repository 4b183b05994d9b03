/*
 * Declares a contract that supplies a DriverComponent.ComponentBuilder through
 * settingsComponent().
 */
package ru.aldera.hivetaxidriverapp.ribs.settings

import app.di.component.DriverComponent

interface SettingsBuilder {

    interface ComponentBuilder {
        fun settingsComponent(): DriverComponent.ComponentBuilder
    }
}
