/*
 * Gives access to the builder for the LantaZa component.
 */
package app.lantaza.ui

interface BuilderProvider {
    fun lantaZaBuilder(): LantaZaComponent.Builder
}
