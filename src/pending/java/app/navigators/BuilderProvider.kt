package app.navigators

interface BuilderProvider {
    fun builder(): NavigatorsComponent.Builder
}
