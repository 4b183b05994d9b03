/*
 * Runs the return-trip flow, chosen by mode when the view attaches. In mode 1, it mutes auto
 * offers and opens an address chooser. A selected address is stored and shown in a confirm dialog,
 * and confirming sends WSReturnTripSetUp. In mode 2, it shows a dialog to reset the current home
 * address, and confirming sends a reset request. Results arrive as @Subscribe bus events, which
 * close the screen on success. The bus registration made in onAttachView is undone in onDetach.
 */
package returntrip

import app.chooseaddress.ChooseAddressFactory
import app.chooseaddress.ChooseAddressInteractor
import app.domain.store.DriverState
import app.rib.api.BaseInteractor
import brararix.RouteShapes
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAutoOfferMute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAutoOfferUnMute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewUnapply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripSetUp
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripReset
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripSetUp
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.returntrip.ReturnTripRouter

class ReturnTripPresenter constructor(
    private val mode: Byte,
    private val driverData: DriverState,
    private val bus: HiveBus
) : BaseInteractor(), ChooseAddressInteractor.AddressSelectionCallback, ChooseAddressInteractor.CloseCallback {

    /**
     * Set only in onAddressSelected. requestReturnTrip and onBusReturnTripSetUp read it, so either
     * one throws UninitializedPropertyAccessException if it runs before any address was selected.
     */
    private lateinit var address: WS_Address

    /**
     * Casts on every access, so it throws ClassCastException if the attached router is not a
     * ReturnTripRouter.
     */
    private val returnTripRouter: ReturnTripRouter get() = router as ReturnTripRouter

    /**
     * Called when the address chooser is dismissed, which closes the whole return-trip screen.
     */
    override fun onClose() {
        Navigation.removeRouter(returnTripRouter)
    }

    override fun onDetach() {
        // Unmutes only in mode 1, pairing with the mute sent in onAttachView for the same mode.
        if (mode == 1.toByte()) {
            WSAutoOfferUnMute.request()
        }
        // Stops bus delivery before the base detach, so @Subscribe handlers cannot run on a
        // detached presenter.
        bus.unregister(this)
        super.onDetach()
    }

    fun onAttachView() {
        // Registration lets the @Subscribe handlers below receive reset and setup events.
        bus.register(this)
        // Mode 1 opens address selection, mode 2 asks to reset the current return trip
        if (mode == 1.toByte()) {
            WSAutoOfferMute.request()
            val prefRouter = returnTripRouter
            // The interactor is passed as both callbacks, so it receives onAddressSelected and
            // onClose from the chooser.
            Navigation.push(
                ChooseAddressFactory.createRouter(
                    prefRouter.component,
                    successCallback = prefRouter.interactor,
                    closeCallback = prefRouter.interactor
                ), removeIfExists = false
            )
        } else if (mode == 2.toByte()) {
            val homeAddress = driverData.homeAddress
            // Falls back from formatted to getString(false), then to an empty string. For example,
            // a null homeAddress gives "", and the message is formatted with an empty address.
            // This local shadows the address field.
            val address: String? = homeAddress?.formatted ?: homeAddress?.getString(false) ?: ""
            val prefRouter = returnTripRouter
            // The tag check stops a second reset dialog from stacking if attach runs while one is
            // still shown.
            if (!Navigation.hasRouter("DialogResetReturnTrip")) {
                val appContext = Navigation.appContext
                val dialogMessage = appContext.getString(R.string.return_trip_reset_message).format(address)
                val okButtonText = appContext.getString(R.string.yes)
                val callback: DefaultDialogPresenter.ConfirmCallback = ResetReturnTripListener(prefRouter)
                val cancelButtonText = appContext.getString(R.string.no)
                val dialogModel = DefaultDialogModel(
                    message = dialogMessage,
                    positiveButtonText = okButtonText,
                    negativeButtonText = cancelButtonText,
                    confirmCallback = callback
                )
                // The dialog is tagged with the same string checked above. setRouter links the
                // dialog presenter to its router before the push.
                RouteShapes.createDialogRouter(prefRouter.component.builder().setModel(dialogModel).build(), "DialogResetReturnTrip").let {
                    (it.interactor as DefaultDialogPresenter).setRouter(it)
                    Navigation.push(it, false)

                }
            }
        }
    }

    fun requestReturnTrip() {
        // Sends the address stored by the most recent onAddressSelected call.
        WSReturnTripSetUp.request(address)
    }

    /**
     * Реакция на отмену поездки назад
     *
     * @param event событие отмены поездки
     */
    @Subscribe
    fun onBusReturnTripReset(event: BusReturnTripReset) {
        // A failed reset leaves the screen open, so the driver can try again.
        if (event.isSuccess) {
            Navigation.removeRouter(returnTripRouter)
        }
    }

    /**
     * Реакция на заказ поездки назад
     *
     * @param event событие заказа поездки назад
     */
    @Subscribe
    fun onBusReturnTripSetUp(event: BusReturnTripSetUp) {
        if (event.isSuccess) {
            // Before closing, it unapplies the "driver.current" order view and saves the chosen
            // address as the new home address. It then removes the chooser by its tag and finally
            // removes this screen's router.
            WSOrderViewUnapply.request("driver.current")
            driverData.homeAddress = address
            val prefRouter = returnTripRouter
            Navigation.removeRouterByTag("ChooseAddressRouter")
            Navigation.removeRouter(prefRouter)
        }
    }

    override fun onAddressSelected(address: WS_Address) {
        this.address = address
        val prefRouter = returnTripRouter
        // A null search string becomes empty, so the message still formats.
        val confirmMessage = address.stringAddressSearch ?: ""
        // Skips showing the dialog if one is already open. The newly selected address is still
        // stored, so confirming the open dialog sends this latest address.
        if (!Navigation.hasRouter("DialogConfirmAddress")) {
            val appContext = Navigation.appContext
            // The address text is passed as a format argument into the resource's placeholder.
            val message = appContext.getString(R.string.return_trip_confirm_message, confirmMessage)
            val okButtonText = appContext.getString(R.string.yes)
            val callback: DefaultDialogPresenter.ConfirmCallback = ConfirmAddressListener(prefRouter)
            val cancelButtonText = appContext.getString(R.string.no)
            val dialogModel = DefaultDialogModel(
                message = message,
                positiveButtonText = okButtonText,
                negativeButtonText = cancelButtonText,
                confirmCallback = callback
            )
            // Built the same way as the reset dialog, and tagged to match the hasRouter check
            // above.
            RouteShapes.createDialogRouter(prefRouter.component.builder().setModel(dialogModel).build(), "DialogConfirmAddress").let {
                (it.interactor as DefaultDialogPresenter).setRouter(it)
                Navigation.push(it, false)
            }
        }
    }
}
