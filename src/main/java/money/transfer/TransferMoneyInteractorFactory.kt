package money.transfer

import app.domain.store.DriverState
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Builds a new TransferMoneyInteractor on each get call, pulling the driver state and the bus from
 * their providers at that moment.
 */
class TransferMoneyInteractorFactory(
    private val module: TransferMoneyModule,
    private val busProvider: Provider2<HiveBus>,
    private val driverDataProvider: Provider2<DriverState>
) : Provider2<TransferMoneyInteractor> {

    override fun get(): TransferMoneyInteractor = TransferMoneyInteractor(
        driverData = driverDataProvider.get(),
        bus = busProvider.get()
    )
}
