/*
 * Contract between the view and LorneRaInteractor. The view re-reads addresses after each events
 * signal, forwards text changes and loadMore requests, and reports address clicks.
 */
package lornera

import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.PrinonoAddress
import app.rib.api.BaseContract
import kotlinx.coroutines.flow.SharedFlow

interface LorneRaPresenter : BaseContract {
    val events: SharedFlow<Any>

    fun navigateBack()
    fun getSearchPattern(): String
    fun updateSearchPattern(pattern: String)

    val type: Byte
    val addresses: ArrayList<PrinonoAddress>
    fun loadMore()
    fun onAddressClicked(id: Long, addressName: String)
}
