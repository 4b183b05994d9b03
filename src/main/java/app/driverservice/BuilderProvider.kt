/*
 * Interface exposing a way to obtain a DriverServiceComponent.ComponentBuilder.
 */
package app.driverservice

interface BuilderProvider {
	fun createBuilder(): DriverServiceComponent.ComponentBuilder
}
