package app.di.providers

import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsRouter

internal class OrderDetailsPresenter(
    override val orderId: Long,
) : BaseInteractor(), OrderDetailsView {

    override fun navigateBack() = (router as OrderDetailsRouter).navigateBack()
}
