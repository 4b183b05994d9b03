package app.navigators

interface BuilderProvider {
    fun getBuilder(): NavigatorsComponent.Builder
}
