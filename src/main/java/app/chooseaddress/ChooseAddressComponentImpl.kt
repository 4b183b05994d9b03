/*
 * Builds the address chooser. The builder gathers optional preselected addresses, a navigate-back
 * flag, a required selection callback and an optional close callback. The component creates one
 * ChooseAddressInteractor from these plus the application's bus, location monitor, session store
 * and API provider.
 */
package app.chooseaddress

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

class ChooseAddressComponentImpl private constructor(
    addresses: List<WS_Address?>?,
    navigateBack: Boolean,
    successCallback: ChooseAddressInteractor.AddressSelectionCallback,
    listener: ChooseAddressInteractor.CloseCallback?,
) : ChooseAddressFactory.ChooseAddressComponent {

    /**
     * Each Provider returns its captured value; the app-derived ones read the application
     * component's fields when invoked.
     */
    private val interactor = App.instance.component.let { app ->
        ChooseAddressInteractorFactory.create(
            ChooseAddressFactory.StabilityMarker(),
            Provider { addresses },
            Provider { navigateBack },
            Provider { successCallback },
            Provider { listener },
            Provider { app.hiveBus },
            Provider { app.locationMonitor },
            Provider { app.sessionStore },
            Provider { app.apiProvider },
        ).get()
    }

    override fun getInteractor(): ChooseAddressInteractor = interactor

    class Builder : ChooseAddressFactory.ChooseAddressComponent.Builder {
        private var addresses: List<WS_Address?>? = null
        /**
         * Defaults to true when setNavigateBack is never called.
         */
        private var navigateBack = true
        private var successCallback: ChooseAddressInteractor.AddressSelectionCallback? = null
        /**
         * Optional; stays null unless setListener is called.
         */
        private var listener: ChooseAddressInteractor.CloseCallback? = null

        /**
         * A List<WS_Address>? fits the List<WS_Address?>? field because Kotlin's List is
         * covariant; null is allowed and passed through.
         */
        override fun setPreselectedAddresses(addresses: List<WS_Address>?): ChooseAddressFactory.ChooseAddressComponent.Builder {
            this.addresses = addresses
            return this
        }

        override fun setSuccessCallback(successCallback: ChooseAddressInteractor.AddressSelectionCallback): ChooseAddressFactory.ChooseAddressComponent.Builder {
            this.successCallback = successCallback
            return this
        }

        override fun setListener(listener: ChooseAddressInteractor.CloseCallback?): ChooseAddressFactory.ChooseAddressComponent.Builder {
            this.listener = listener
            return this
        }

        override fun setNavigateBack(b: Boolean): ChooseAddressFactory.ChooseAddressComponent.Builder {
            this.navigateBack = b
            return this
        }

        /**
         * Only the selection callback is required, and a missing one throws NullPointerException;
         * null addresses and a null listener pass through.
         */
        override fun build(): ChooseAddressFactory.ChooseAddressComponent =
            ChooseAddressComponentImpl(addresses, navigateBack, successCallback!!, listener)
    }
}
