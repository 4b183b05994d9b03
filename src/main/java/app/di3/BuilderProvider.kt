/*
 * Declares one method that supplies DriverComponent.Builder instances to callers.
 */
package app.di3

interface BuilderProvider {
    fun orderWorkBuilder(): DriverComponent.Builder
}
