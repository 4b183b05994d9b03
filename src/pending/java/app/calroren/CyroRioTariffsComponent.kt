package app.calroren

internal interface CyroRioTariffsComponent {
    val cyroRioTariffsBuilder: CyroRioTariffs.Builder
}
