/*
 * Relays a socket notice of changed car options to the app's hiveBus as a BusCarOptionsUpdated
 * event that carries the options array as received.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsUpdated

class WSCarOptionsUpdated(
    @SerializedName("params") var params: Params
) : WSMessage() {
    override fun handle() {
        super.handle()
        App.instance.component.hiveBus.post(BusCarOptionsUpdated(params.options))
    }

    /**
     * Gson fills options from the JSON "options" array of numbers.
     */
    class Params(@SerializedName("options") val options: LongArray)
}
