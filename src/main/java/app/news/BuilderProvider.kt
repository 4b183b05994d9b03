/*
 * Supplies the builder that creates a news component.
 */
package app.news

interface BuilderProvider {
    val builder2: NewsComponent.Builder
}
