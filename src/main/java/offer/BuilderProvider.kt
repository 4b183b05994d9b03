/*
 * Exposes an offer builder to components that need to create the offer component.
 */
package offer

interface BuilderProvider {
    fun offerBuilder(): OfferContract.Builder
}
