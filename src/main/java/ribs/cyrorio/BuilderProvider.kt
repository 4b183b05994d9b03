/*
 * Declares how a caller obtains the builder for this feature's component.
 */
package ribs.cyrorio

interface BuilderProvider {
    fun cyroRioComponentBuilder(): CyroRioComponent.Builder
}
