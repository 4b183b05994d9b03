package app.di4

interface ComponentProvider {

    fun newBuilder(): AppComponent.Builder
}
