/*
 * Turns a socket message about a vehicle's inspection status into a BusInspectionStatusUpdated
 * event on the app's hiveBus, after the base handling has run.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionStatusUpdated

class VehicleStatusUpdated(@SerializedName("params") val params: Params) : WSMessage() {

    companion object {
        /**
         * These are the known inspectionStatus strings, but handle passes the raw string through
         * without comparing it to any of them.
         */
        const val STATUS_APPOINTED = "appointed"
        const val STATUS_REVIEWED = "reviewed"
        const val STATUS_CANCEL = "cancel"
        const val STATUS_REJECT = "reject"
    }

    override fun handle() {
        super.handle()
        App.instance.component.hiveBus.post(BusInspectionStatusUpdated(params.vehicleId, params.inspectionStatus))
    }

    class Params(@SerializedName("vehicleId") val vehicleId: Long, @SerializedName("inspectionStatus") val inspectionStatus: String)
}
