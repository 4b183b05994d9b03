/*
 * Exposes the builder that creates a PrinonoTicketTags component.
 */
package app.jalsaren

interface PrinonoTicketTagsComponent {
    val prinonoTicketTagsBuilder: PrinonoTicketTags.Builder
}
