package money.transfer

import app.domain.store.DriverState
import factory.Provider2
import provider.InstanceProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class TransferMoneyInteractorFactory(
    private val module: TransferMoneyModule,
    private val busProvider: InstanceProvider<HiveBus>,
    private val driverDataProvider: InstanceProvider<DriverState>
) : Provider2<TransferMoneyInteractor> {

    override fun get(): TransferMoneyInteractor = TransferMoneyInteractor(
        driverData = driverDataProvider.get(),
        bus = busProvider.get()
    )
}
