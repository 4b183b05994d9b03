/*
 * Defines the address-validation component, whose builder collects an order id, a manual flag and
 * a success listener before build returns the component.
 */
package addressvalidation

import app.rib.api.Component

interface ValidateAddressComponent : Component<ValidateAddressInteractor> {

    interface Builder {
        fun withOrderId(orderId: Long): Builder
        fun withManual(manual: Boolean): Builder
        fun withListener(listener: ValidateAddressInteractor.AddressValidateSuccessListener): Builder
        fun build(): ValidateAddressComponent
    }
}
