/*
 * Creates a CarsInteractor once through CarsInteractorFactory, giving it a new CarsModule and the
 * supplied driver state.
 */
package cars

import app.domain.store.DriverState
import app.util.provider.Provider2

class CarsComponentImpl(driverState: DriverState) : CarsComponent {

    private val interactor: CarsInteractor = CarsInteractorFactory(CarsModule(), Provider2 { driverState }).get()

    override fun getInteractor(): CarsInteractor = interactor
}
