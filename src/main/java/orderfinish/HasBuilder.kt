/*
 * Exposes an accessor that supplies a DriverState builder to anything holding this interface.
 */
package orderfinish

interface HasBuilder {
    fun orderFinishBuilder(): DriverState.Builder
}
