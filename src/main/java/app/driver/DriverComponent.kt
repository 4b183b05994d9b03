/*
 * Declares a Component typed on DriverNameInfo, with a nested builder whose build() returns the
 * component.
 */
package app.driver

import app.rib.api.Component

interface DriverComponent : Component<DriverNameInfo> {
    interface DriverComponentBuilder {
        fun build(): DriverComponent
    }
}
