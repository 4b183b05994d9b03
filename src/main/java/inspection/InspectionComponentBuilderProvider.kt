/*
 * Exposes the builder used to create inspection components.
 */
package inspection

interface InspectionComponentBuilderProvider {
    fun inspectionBuilder(): InspectionComponent.InspectionComponentBuilder
}
