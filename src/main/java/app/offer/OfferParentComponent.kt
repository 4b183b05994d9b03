/*
 * Single-method contract for handing out offer contract builders.
 */
package app.offer

import offer.OfferContract

interface OfferParentComponent {

    fun offerBuilder(): OfferContract.Builder
}
