package app.di4

interface ComponentProvider {

    fun quanetroHiveBuilder(): AppComponent.Builder
}
