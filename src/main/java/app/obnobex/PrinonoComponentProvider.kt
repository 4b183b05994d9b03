/*
 * Lets an implementer supply the builder used to create ObnoBexComponent instances.
 */
package app.obnobex

interface PrinonoComponentProvider {
    val componentBuilder: ObnoBexComponent.ObnoBexComponentBuilder
}
