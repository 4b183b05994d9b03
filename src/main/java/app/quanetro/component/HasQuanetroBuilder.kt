/*
 * Declares a parent that hands out the builder for the Quanetro component.
 */
package app.quanetro.component

interface HasQuanetroBuilder {
    fun quanetroBuilder(): QuanetroComponent.Builder

}
