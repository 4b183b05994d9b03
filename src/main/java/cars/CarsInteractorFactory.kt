/*
 * Creates a new CarsInteractor on each get call, taking the DriverState from its provider at that
 * moment.
 */
package cars

import app.domain.store.DriverState
import app.util.factory.ValueFactory
import app.util.provider.Provider2

class CarsInteractorFactory(
    private val module: CarsModule,
    private val driverDataProvider: Provider2<DriverState>
) : ValueFactory<CarsInteractor> {

    override fun get(): CarsInteractor {
        val driverData = driverDataProvider.get()

        return CarsInteractor(driverData)
    }

}
