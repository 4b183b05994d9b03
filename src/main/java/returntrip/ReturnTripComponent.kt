/*
 * Exposes the builder used to create return-trip screen components.
 */
package returntrip

interface ReturnTripComponent {
    fun returnTripBuilder(): ReturnTripBuilder.Builder
}
