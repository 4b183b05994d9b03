/*
 * Gives its holder a builder for NavigatorsComponent.
 */
package app.navigators

interface BuilderProvider {
    fun navigatorsBuilder(): NavigatorsComponent.Builder
}
