/*
 * Builds the router for the address-choosing screen. It asks the provider for a component builder,
 * feeds it the preselected addresses, the back-navigation flag and both callbacks, and builds the
 * component. It then wraps the component in a ChooseAddressRouter, gives the router back to its
 * interactor, and subscribes the interactor to the bus.
 */
package app.chooseaddress

import app.rib.api.Component
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressRouter

object ChooseAddressFactory {

    fun createRouter(
        builderProvider: ChooseAddressComponentProvider,
        preselectedAddresses: List<WS_Address>? = null,
        navigateBack: Boolean = true,
        successCallback: ChooseAddressInteractor.AddressSelectionCallback,
        closeCallback: ChooseAddressInteractor.CloseCallback? = null
    ): ChooseAddressRouter {
        val component = builderProvider
            .getBuilder()
            .setPreselectedAddresses(preselectedAddresses)
            .setNavigateBack(navigateBack)
            .setSuccessCallback(successCallback)
            .setListener(closeCallback)
            .build()
        val router = ChooseAddressRouter(component)
        // The interactor's close and hideKeyboard cast its router to ChooseAddressRouter, so
        // setRouter must run before the screen is used. registerBus lets search results reach the
        // interactor's @Subscribe handlers, and the interactor unregisters itself in onDetach.
        val interactor = router.interactor as ChooseAddressInteractor
        interactor.setRouter(router)
        interactor.registerBus()
        return router
    }

    interface ChooseAddressComponentProvider {
        fun getBuilder(): ChooseAddressComponent.Builder
    }

    interface ChooseAddressComponent : Component<ChooseAddressInteractor> {
        interface Builder {
            fun setPreselectedAddresses(addresses: List<WS_Address>?): Builder
            fun setSuccessCallback(successCallback: ChooseAddressInteractor.AddressSelectionCallback): Builder
            fun setListener(listener: ChooseAddressInteractor.CloseCallback?): Builder
            fun build(): ChooseAddressComponent
            fun setNavigateBack(b: Boolean): Builder
        }
    }

    /**
     * Empty class. ChooseAddressInteractorFactory takes it as the type of its component argument.
     */
    class StabilityMarker

}
