/*
 * Delivers a client's position for an order from the socket to the app's hiveBus as a
 * BusOrderClientPosition event. The base handling runs first, and the event is posted only when no
 * error is set.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClientPosition

class WSOrderClientPosition(@SerializedName("params") val params: Params) : WSMessage() {

    override fun handle() {
        super.handle()
        // A message that carries an error posts nothing.
        if (error != null) return
        App.instance.component.hiveBus.post(BusOrderClientPosition(params.orderId, params.longitude, params.latitude, params.timestamp))
    }

    class Params(
        @SerializedName("orderId")
        val orderId: Long,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("timestamp")
        val timestamp: String
    )
}
