package cars

import app.domain.store.DriverState
import c0.b_2
import app.util.provider.a

class CarsInteractorFactory(
    private val module: CarsModule,
    private val driverDataProvider: a<DriverState>
) : b_2<CarsInteractor> {

    override fun get(): CarsInteractor {
        val driverData = driverDataProvider.get()

        return CarsInteractor(driverData)
    }

}
