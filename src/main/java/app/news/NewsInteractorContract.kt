/*
 * Exposes the news list, its change signal and back navigation to the view.
 */
package app.news

import app.rib.api.BaseContract
import app.trips.Trip
import kotlinx.coroutines.flow.MutableSharedFlow

interface NewsInteractorContract : BaseContract {
    val newsFlow: MutableSharedFlow<Any>
    val newsList: ArrayList<Trip>

    fun goBack()
}
