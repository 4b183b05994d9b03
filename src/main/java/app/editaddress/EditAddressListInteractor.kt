/*
 * Keeps a working copy of an address list and publishes it as a StateFlow. Three things change the
 * list: removal, picks from the choose-address screen, and, when the list starts empty, a
 * nearest-address lookup. registerAndFindNearest subscribes to the bus and sends the request, and
 * either the bus reply or a geocoder fallback supplies one address. Each change builds a new list
 * and assigns it inside scope.launch. onSave passes the list to the callback, or shows a toast if
 * the list is empty.
 */
package app.editaddress

import app.chooseaddress.ChooseAddressFactory
import app.chooseaddress.ChooseAddressInteractor.AddressSelectionCallback
import app.di.LocationMonitor
import app.domain.store.GeoAddressResolver
import app.rib.api.BaseInteractor
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter

class EditAddressListInteractor constructor(
    private val editable: Boolean,
    addresses: ArrayList<WS_Address>,
    private val callback: Callback,
    private val locationMonitor: LocationMonitor,
    private val bus: HiveBus
) : BaseInteractor(), EditAddressListContract, AddressSelectionCallback {

    /**
     * Updates always replace the value with a new list rather than mutating it, because StateFlow
     * emits only when the new value differs from the current one.
     */
    private val editedAddresses: MutableStateFlow<List<WS_Address>>

    interface Callback {
        fun onClose()
        fun onAddressesSaved(addresses: List<WS_Address>)
    }

    /**
     * Copies the incoming list, so edits made here never reach the caller's ArrayList.
     */
    init {
        val arrayList = ArrayList<WS_Address>()
        arrayList.addAll(addresses)
        editedAddresses = MutableStateFlow(arrayList)
    }

    private val router2: EditAddressListRouter by lazy {
        router as EditAddressListRouter
    }

    override fun openChooseAddress() {
        val addresses = editedAddresses.value
        val chooseAddressRoot =
            ChooseAddressFactory.createRouter(
                router2.component as ChooseAddressFactory.ChooseAddressComponentProvider,
                addresses,
                successCallback = this
            )
        Navigation.push(chooseAddressRoot, false)
    }

    override fun goBack() {
        callback.onClose()
    }

    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    fun getMutableEditedAddresses(): MutableStateFlow<List<WS_Address>> {
        return editedAddresses
    }

    /**
     * Call this before a BusAddressFindNearest reply is expected; onDetach unregisters. The
     * request goes out only when the list is empty and getLatLng returns a location.
     */
    fun registerAndFindNearest() {
        bus.register(this)
        if (editedAddresses.value.isEmpty()) {
            locationMonitor.getLatLng()?.let { location ->
                WSAddressFindNearest.request(location.latitude, location.longitude)
            }
        }
    }

    override fun isEditable(): Boolean {
        return editable
    }

    /**
     * An index outside 0 until size throws here, before anything is launched.
     */
    override fun removeAddress(index: Int) {
        val mutableList = editedAddresses.value.toMutableList()
        mutableList.removeAt(index)
        scope.launch { editedAddresses.value = mutableList }
    }

    override fun getEditedAddresses(): StateFlow<List<WS_Address>> {
        return editedAddresses
    }

    /**
     * With an empty list, only the toast is shown and the callback is not called.
     */
    override fun onSave() {
        if (editedAddresses.value.isEmpty()) {
            val router2: EditAddressListRouter = router as EditAddressListRouter
            Navigation.showToast(R.string.error_gecode_adress, 0)
            return
        }
        callback.onAddressesSaved(editedAddresses.value)
    }

    /**
     * Does nothing once the list holds any address. If the reply has no usable first entry, it
     * geocodes the current location instead; otherwise it takes the first entry.
     */
    @Subscribe
    fun onBusAddressFindNearest(event: BusAddressFindNearest) {
        val mutableList = editedAddresses.value.toMutableList()
        if (!mutableList.isEmpty()) {
            return
        }
        // Only element 0 is checked, so a result of [null, A] counts as no result and falls
        // through to geocoding.
        if (event.result == null || event.result.isEmpty() || event.result[0] == null) {
            val point = locationMonitor.getLatLng() ?: return
            GeoAddressResolver.create(NearestAddressCallback(mutableList, this))
                .reportLocation(
                    point.latitude,
                    point.longitude
                )
        } else {
            val address = event.result[0]
            if (mutableList.size == 0 && address != null) {
                mutableList.add(address)
                // Emptiness is checked again inside the launch, because another update may have
                // filled the list after the copy above was taken.
                scope.launch { if (editedAddresses.value.isEmpty()) editedAddresses.value = mutableList }
            }
        }
    }

    /**
     * Appends at the end, so with [A, B], selecting C gives [A, B, C].
     */
    override fun onAddressSelected(address: WS_Address) {
        val mutableList = editedAddresses.value.toMutableList()
        mutableList.add(address)
        scope.launch { editedAddresses.value = mutableList }
    }

}
