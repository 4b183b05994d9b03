package app.jalsaren

internal interface PrinonoTicketTagsComponent {
    val prinonoTicketTagsBuilder: PrinonoTicketTags.Builder
}
