/*
 * Exposes the entry point for creating the home screen's dependency component.
 */
package app.home.di

interface HomeComponent {
    fun homeBuilder(): HomeBuilder.Builder
}
