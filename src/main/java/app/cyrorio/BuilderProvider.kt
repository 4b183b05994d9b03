/*
 * Declares a method returning a builder for the options component.
 */
package app.cyrorio

interface BuilderProvider {
    fun newBuilder(): CyroRioOptionsContract.Builder
}
