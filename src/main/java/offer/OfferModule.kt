/*
 * Empty class passed into the offer interactor factory.
 */
package offer

class OfferModule
