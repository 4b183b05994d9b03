/*
 * Resends orders saved as completed in local storage. It reads JSON records from the
 * completedOrders set in the QuanetroList shared preferences and marks each record's id as seen in
 * the interactor's session state. It then issues an order-complete socket request for each record.
 * After all the requests it waits 300 ms and asks for the account balance; if nothing is stored it
 * returns before sending any request.
 */
package app.driverservice

import android.content.Context
import com.aldera.lib.tariff.TrackInput
import com.google.gson.Gson
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderComplete
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRecord
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository

suspend fun checkCompletedOrdersContinuation(interactor: DriverServiceInteractor) {
    // The returned instance is discarded; only the side effects of the call matter here.
    QuanetroRepository.getInstance()
    val sharedPreferences = App.instance.component.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE)
    // Читаем список из памяти
    val set = sharedPreferences.getStringSet("completedOrders", HashSet())
    val quanetroList = ArrayList<QuanetroRecord>()
    // getStringSet returns the empty default when the key is absent, so the loop then runs zero
    // times.
    for (jsonString in set!!) {
        val record = Gson().fromJson(jsonString, QuanetroRecord::class.java)
        quanetroList.add(record)
    }
    if (quanetroList.isEmpty()) return
    for (completedOrderInfo in quanetroList) {
        interactor.session.stateHolder.markSeen(completedOrderInfo.quanetroId)
        val quanetro = Gson().fromJson(completedOrderInfo.quanetroInfo, List::class.java)
        val quanetroCont: List<TrackInput>?
        val quanetroContJson = completedOrderInfo.quanetroInfoCont
        // A null quanetroInfoCont leaves the continuation list null instead of being parsed.
        quanetroCont = if (quanetroContJson != null)
            Gson().fromJson(completedOrderInfo.quanetroInfoCont, MutableList::class.java) as List<TrackInput>?
        else null
        val outgo = null
        val params = WSOrderComplete.Request.ParamsOrderComplete(completedOrderInfo.quanetroId, quanetro as MutableList<TrackInput>?, quanetroCont, completedOrderInfo.time, completedOrderInfo.costCorrection, completedOrderInfo.bonuses, completedOrderInfo.offlineDt, outgo)
        WSOrderComplete.request(params)
    }
    // Waits 300 ms between the last completion request and the balance request.
    delay(300)
    WSAccountGetBalance.request()
}
