/*
 * Runs the money-transfer screen. It checks the entered recipient and amount, asks the socket
 * layer to begin a transfer, and reports outcomes through three flows. Validation failures go to
 * errorFlow. A begin response arriving on the bus fills resultState, and confirmTransfer later
 * reads the transfer id from it. A confirmation event emits true on confirmedFlow. The @Subscribe
 * handlers only receive events after registerBus is called, and onDetach unregisters them. Each
 * dialog method first removes any dialog already shown under the same tag, so only one copy stays
 * on the stack.
 */
package money.transfer

import androidx.compose.runtime.internal.StabilityInferred
import app.domain.store.DriverState
import app.rib.api.BaseInteractor
import com.squareup.otto.Subscribe
import com.hivetaxi.driver.mayshahrisabz.R
import transferdata.TransferResult
import transferdata.TransferValidationError
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dialogmodel.DefaultDialogModel
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentTransferBegin
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentTransferConfirm
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferBegin
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferConfirmCome
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter
import brararix.DialogBuilders
import brararix.RouteShapes
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class TransferMoneyInteractor(
    private val driverData: DriverState,
    private val bus: HiveBus
) : BaseInteractor(), TransferMoneyPresenter {

    /**
     * The replay is zero, so an error emitted while nothing collects is lost. The one-slot buffer
     * lets emit return without waiting for a slow collector.
     */
    val errorFlow = MutableSharedFlow<TransferValidationError>(extraBufferCapacity = 1)
    /**
     * Null means no transfer is pending; cancelValidation sets it back to null.
     */
    val resultState = MutableStateFlow<TransferResult?>(null)
    val confirmedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 2)

    /**
     * Nothing is sent when there is no result or its transferId is null, as in the -100504 case.
     */
    override fun confirmTransfer() {
        resultState.value?.transferId?.let {
            WSPaymentTransferConfirm.request(it)
        }
    }

    override fun observeConfirmed(): MutableSharedFlow<Boolean> = confirmedFlow

    override fun onNextClick(
        text: String?,
        driver: String?
    ) {
        scope.launch {
            // The recipient is checked first, so a blank recipient reports EMPTY_DRIVER even when
            // the amount is also empty.
            if (driver != null && driver != "") {
                // Every non-digit is stripped, so "1 500" becomes "1500". Text with no digits
                // becomes empty and takes the EMPTY_AMOUNT path.
                val amount = text?.replace("\\D".toRegex(), "")
                if (amount.isNullOrBlank()) {
                    errorFlow.emit(TransferValidationError.EMPTY_AMOUNT)
                    return@launch
                }
                val enteredSum = BigDecimal(amount)
                // An amount equal to the balance passes: with a balance of 1500, entering 1500
                // begins the transfer, while 1501 emits INVALID_AMOUNT.
                if (driverData.balance >= enteredSum) {
                    WSPaymentTransferBegin.request(driver, enteredSum)
                } else {
                    errorFlow.emit(TransferValidationError.INVALID_AMOUNT)
                }
            } else {
                errorFlow.emit(TransferValidationError.EMPTY_DRIVER)
            }
        }
    }

    override fun goBack() {
        (router as TransferMoneyRouter).keepsState()
    }

    override fun cancelValidation() {
        // The reset goes through the interactor's scope rather than being written directly from
        // the dialog callback.
        scope.launch {
            resultState.value = null
        }
    }

    //BUS
    override fun onDetach() {
        // Unregisters before the base detach so no bus event reaches a detached interactor.
        bus.unregister(this)
        super.onDetach()
    }

    fun registerBus() {
        bus.register(this)
    }

    override fun observeResult(): Flow<TransferResult?> = resultState

    override fun observeErrors(): MutableSharedFlow<TransferValidationError> = errorFlow

    @Subscribe
    fun onBusPaymentTransferConfirmCome(busPaymentTransferConfirmCome: BusPaymentTransferConfirmCome?) {
        // The emit is launched on the main dispatcher, because bus handlers may be called on
        // another thread.
        scope.launch(Dispatchers.Main) {
            confirmedFlow.emit(true)
        }
    }

    @Subscribe
    fun onBusPaymentTransferNewCome(event: BusPaymentTransferBegin) {
        scope.launch(Dispatchers.Main) {
            // Only two codes are handled. -100504 stores a result carrying only the error code,
            // and null fills the result from the event. Any other code leaves resultState
            // unchanged.
            when (event.errorCode) {
                -100504 -> {
                    resultState.value = TransferResult(
                        name = null,
                        phone = null,
                        amount = null,
                        transferId = null,
                        errorCode = event.errorCode
                    )
                }
                null -> {
                    event.result.let { result ->
                        val recipient = result.recipient
                        // The recipient's callsign is stored in the phone field.
                        resultState.value = TransferResult(
                            name = recipient.name,
                            phone = recipient.callsign,
                            amount = result.amount,
                            transferId = result.transferId,
                            errorCode = null
                        )
                    }
                }
            }
        }
    }

    override fun showLimitErrorDialog() {
        val router = router as TransferMoneyRouter
        // Any earlier limit dialog is removed first, so repeated calls never stack copies.
        if (Navigation.findRouter("limit_error_dialog") != null) {
            Navigation.removeRouterByTag("limit_error_dialog")
        }
        // The router's component serves as the parent that builds the dialog.
        val builder: DefaultDialogBuilderParent = router.component

        val model = DefaultDialogModel(
            Navigation.appContext.getString(R.string.fragment_transfer_money_error),
            Navigation.appContext.getString(R.string.fragment_transfer_money_error_subject),
            Navigation.appContext.getString(R.string.ok_text),
            confirmCallback = LimitDialogOkListener(router),
            dismissCallback = LimitDialogDismissListener(router)
        )
        val limitDialogRouter = RouteShapes.createDialogRouter(
            DialogBuilders.create(builder, "builder", model),
            "limit_error_dialog"
        )
        (limitDialogRouter.interactor as DefaultDialogPresenter).setRouter(limitDialogRouter)
        Navigation.push(limitDialogRouter, false)
    }

    override fun showSuccessDialog() {
        val router = router as TransferMoneyRouter
        // Same single-instance rule as the limit dialog, under the "confirmed_dialog" tag.
        if (Navigation.findRouter("confirmed_dialog") != null) {
            Navigation.removeRouterByTag("confirmed_dialog")
        }
        val builder: DefaultDialogBuilderParent = router.component
        val model = DefaultDialogModel(
            message = Navigation.appContext.getString(R.string.fragment_transfer_money_success),
            positiveButtonText = Navigation.appContext.getString(R.string.ok_text),
            confirmCallback = SuccessDialogOkListener(),
            dismissCallback = SuccessDialogDismissListener()
        )
        val limitDialogRouter = RouteShapes.createDialogRouter(
            DialogBuilders.create(builder, "builder", model),
            "confirmed_dialog"
        )
        (limitDialogRouter.interactor as DefaultDialogPresenter).setRouter(limitDialogRouter)
        Navigation.push(limitDialogRouter, false)
    }
}
