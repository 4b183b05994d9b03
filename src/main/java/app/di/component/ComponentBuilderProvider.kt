/*
 * Declares how callers obtain the builder that creates a DriverComponent.
 */
package app.di.component

interface ComponentBuilderProvider {

    fun getComponentBuilder2(): DriverComponent.ComponentBuilder
}
