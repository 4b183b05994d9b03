/*
 * Passes a socket update of the return-trip flag to the app's hiveBus as a BusReturnTripUpdated
 * event, after the base handling has run.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripUpdated

class WSReturnTripUpdated(
    @SerializedName("params") val params: Params
) : WSMessage() {

    override fun handle() {
        super.handle()
        App.instance.component.hiveBus.post(BusReturnTripUpdated(params.returnTripEnabled))
    }

    /**
     * Gson reads the flag from the JSON key returnTripEnabled.
     */
    class Params(@SerializedName("returnTripEnabled") val returnTripEnabled: Boolean)
}
