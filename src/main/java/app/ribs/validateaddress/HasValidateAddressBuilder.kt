/*
 * Lets any implementer hand out a ValidateAddressComponent.Builder through its single method.
 */
package app.ribs.validateaddress

import addressvalidation.ValidateAddressComponent

interface HasValidateAddressBuilder {
    fun validateBuilder(): ValidateAddressComponent.Builder
}
