/*
 * Internally exposes the builder that creates a Money component.
 */
package app.money

internal interface MoneyComponent {
    val builder: Money.Builder
}
