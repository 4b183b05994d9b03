/*
 * Exposes createBuilder(), returning an AboutComponent.Builder for building the About component.
 */
package app.about

interface AboutComponentProvider {

    fun createBuilder(): AboutComponent.Builder

}
