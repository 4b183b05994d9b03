/*
 * Supplies a DriverComponent builder through createBuilder(); calling build() on it yields the
 * component.
 */
package app.driver

interface DriverComponentProvider {
    fun createBuilder(): DriverComponent.DriverComponentBuilder
}
