package offer

import kotlinx.coroutines.flow.Flow
import offerstate.OfferDetails
import offerstate.OfferState
import offerstate.OfferTimer
import order.OrderInfo
import app.rib.api.BaseContract

interface OfferInteractorApi : BaseContract {
    fun onAcceptClicked()

    fun offerState(): Flow<OfferState>

    fun loadingState(): Flow<Boolean>

    fun closeEvents(): Flow<Any>

    fun onRejectClicked()

    fun hasTimer(): Boolean

    fun offerTimer(): Flow<OfferTimer>

    fun getOrder(): OrderInfo?

    fun getComment(): String?

    fun getTitle(): String

    fun getDetails(): OfferDetails?

    fun isAutoOffer(): Boolean

    fun onCloseClicked()

    fun onDetailsClicked()

    fun onMapClicked()
}
