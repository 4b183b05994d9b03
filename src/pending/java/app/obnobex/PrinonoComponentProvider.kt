package app.obnobex

internal interface PrinonoComponentProvider {
    val componentBuilder: ObnoBexComponent.ObnoBexComponentBuilder
}
