/*
 * Declares a hook that returns a DriverComponent builder, named certificateComponent.
 */
package ru.aldera.hivetaxidriverapp.ribs.certificate

import app.driver.DriverComponent

interface CertificateBuilder {

    interface ComponentBuilder {
        fun certificateComponent(): DriverComponent.DriverComponentBuilder
    }
}
