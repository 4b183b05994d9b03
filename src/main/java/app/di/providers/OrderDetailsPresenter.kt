/*
 * Presenter holding an order id; navigateBack casts its router to OrderDetailsRouter and delegates
 * to it.
 */
package app.di.providers

import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsRouter

class OrderDetailsPresenter(
    override val orderId: Long,
) : BaseInteractor(), OrderDetailsView2 {

    override fun navigateBack() = (router as OrderDetailsRouter).navigateBack()
}
