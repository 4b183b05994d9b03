/*
 * Exposes the builder used to create a DaltaLiaComponent.
 */
package app.daltalia

interface ComponentProvider {
    val builder: DaltaLiaComponent.Builder
}
