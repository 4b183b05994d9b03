/*
 * Builds the transfer money component: the interactor is made lazily on the first getInteractor
 * call from the app's bus and driver state, and builder() returns a new default dialog builder
 * each time.
 */
package money.transfer

import app.util.provider.Provider2
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import ru.aldera.hivetaxidriverapp.App

class TransferMoneyBuilderImpl private constructor() : TransferMoneyBuilder {

    private val app = App.instance.component

    private val interactorInstance: TransferMoneyInteractor by lazy {
        TransferMoneyInteractorFactory(TransferMoneyModule(), Provider2 { app.hiveBus }, Provider2 { app.driverState }).get()
    }

    override fun getInteractor(): TransferMoneyInteractor = interactorInstance

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    class Builder : TransferMoneyBuilder.Builder {
        override fun build(): TransferMoneyBuilder = TransferMoneyBuilderImpl()
    }
}
