/*
 * Holds the order id, add-only flag, success listener and edit-address builder source for the
 * address-validation screen, and pops its router when going back.
 */
package addressvalidation

import app.editaddress.BuilderProvider
import app.rib.api.BaseContract
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressRouter

class ValidateAddressInteractor(
    private val orderId: Long,
    private val addOnly: Boolean,
    val listener: AddressValidateSuccessListener,
    private val builderProvider: BuilderProvider,
) : BaseInteractor(), BaseContract {

    interface AddressValidateSuccessListener

    fun getOrderId(): Long = orderId

    fun isAddOnly(): Boolean = addOnly

    fun componentBuilder(): BuilderProvider = builderProvider

    fun goBack() {
        // Throws ClassCastException if the attached router is not a ValidateAddressRouter.
        Navigation.popRouter(router as ValidateAddressRouter, true)
    }
}
