package money.transfer

import app.rib.api.BaseContract
import transferdata.TransferResult
import transferdata.TransferValidationError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Contract that TransferMoneyInteractor implements. It exposes result, error and confirmation
 * flows, plus actions for input, confirming, cancelling, going back and showing the two dialogs.
 */
interface TransferMoneyPresenter : BaseContract {
    fun confirmTransfer()
    fun observeConfirmed(): MutableSharedFlow<Boolean>
    fun onNextClick(text: String?, driver: String?)
    fun goBack()
    fun cancelValidation()
    fun observeResult(): Flow<TransferResult?>
    fun observeErrors(): MutableSharedFlow<TransferValidationError>
    fun showLimitErrorDialog()
    fun showSuccessDialog()
}
