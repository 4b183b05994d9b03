/*
 * Exposes one method that returns a builder for QuanetroHiveComponent.
 */
package app.di4

interface ComponentProvider {

    fun quanetroHiveBuilder(): QuanetroHiveComponent.Builder
}
