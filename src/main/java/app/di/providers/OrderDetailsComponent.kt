/*
 * Exposes a function that returns the builder for an OrderDetails component.
 */
package app.di.providers

interface OrderDetailsComponent {
    fun orderDetailsBuilder(): OrderDetails.Builder
}
