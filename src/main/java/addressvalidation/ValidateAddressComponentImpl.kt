/*
 * Builds the address-validation component. The builder stores an order id, a manual flag and a
 * listener, and the component creates one ValidateAddressInteractor from them, which getInteractor
 * keeps returning.
 */
package addressvalidation

import app.editaddress.BuilderProvider
import app.editaddress.EditAddressListImpl

class ValidateAddressComponentImpl private constructor(
    orderId: Long,
    manual: Boolean,
    listener: ValidateAddressInteractor.AddressValidateSuccessListener,
) : ValidateAddressComponent {

    /**
     * The manual flag becomes the interactor's addOnly value. The BuilderProvider lambda creates a
     * new EditAddressListImpl.Builder each time it is invoked.
     */
    private val interactor = ValidateAddressInteractor(orderId, manual, listener, BuilderProvider { EditAddressListImpl.Builder() })

    override fun getInteractor(): ValidateAddressInteractor = interactor

    class Builder : ValidateAddressComponent.Builder {
        private var orderId: Long? = null
        private var manual = false
        private var listener: ValidateAddressInteractor.AddressValidateSuccessListener? = null

        override fun withOrderId(orderId: Long): ValidateAddressComponent.Builder {
            this.orderId = orderId
            return this
        }

        override fun withManual(manual: Boolean): ValidateAddressComponent.Builder {
            this.manual = manual
            return this
        }

        override fun withListener(listener: ValidateAddressInteractor.AddressValidateSuccessListener): ValidateAddressComponent.Builder {
            this.listener = listener
            return this
        }

        /**
         * Throws NullPointerException when withOrderId or withListener was not called; manual
         * falls back to false.
         */
        override fun build(): ValidateAddressComponent = ValidateAddressComponentImpl(orderId!!, manual, listener!!)
    }
}
