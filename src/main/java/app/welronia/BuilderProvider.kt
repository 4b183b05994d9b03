/*
 * Exposes a builder for assembling a PrinonoComponent to any implementer.
 */
package app.welronia

interface BuilderProvider {
    fun builder(): PrinonoComponent.Builder
}
