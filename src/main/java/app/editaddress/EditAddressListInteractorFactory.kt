/*
 * Builds an EditAddressListInteractor by reading each Provider2 when get() is called. Every call
 * reads the providers again and constructs a new interactor. create() only forwards its arguments,
 * and its enabled parameter becomes the editable flag.
 */
package app.editaddress

import app.di.LocationMonitor
import dagger.internal.Factory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class EditAddressListInteractorFactory(
    private val component: StabilityMarker,
    private val editable: Provider2<Boolean>,
    private val addresses: Provider2<ArrayList<WS_Address>>,
    private val callback: Provider2<EditAddressListInteractor.Callback>,
    private val locationMonitor: Provider2<LocationMonitor>,
    private val bus: Provider2<HiveBus>,
): Factory<EditAddressListInteractor> {

    /**
     * Arguments follow the interactor constructor order: editable, addresses, callback, location
     * monitor, bus.
     */
    override fun get(): EditAddressListInteractor =
        EditAddressListInteractor(editable.get(), addresses.get(), callback.get(),locationMonitor.get(),bus.get())

    companion object {
        fun create(
            component: StabilityMarker,
            enabled: Provider2<Boolean>,
            addresses: Provider2<ArrayList<WS_Address>>,
            callback: Provider2<EditAddressListInteractor.Callback>,
            locationMonitor: Provider2<LocationMonitor>,
            bus: Provider2<HiveBus>
        ): EditAddressListInteractorFactory = EditAddressListInteractorFactory(component, enabled, addresses,callback,locationMonitor,bus)
    }
}
