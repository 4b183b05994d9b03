/*
 * Exposes the builder that creates a CyroRioTariffs component.
 */
package app.calroren

interface CyroRioTariffsComponent {
    val cyroRioTariffsBuilder: CyroRioTariffs.Builder
}
