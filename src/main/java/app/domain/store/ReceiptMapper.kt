/*
 * Copies every field of a socket WS_Receipt into a new Receipt, rebuilding each item as a
 * Receipt.Item from its title and cost.
 */
package app.domain.store

import app.model3.Receipt
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Receipt

/** Приведение полученной по сокету квитанции WS_Receipt к модели Receipt. */
object ReceiptMapper {
    /**
     * Java can call this as a static method.
     */
    @JvmStatic
    fun toReceiptModel(receipt: WS_Receipt): Receipt = Receipt(
        paymentType = receipt.paymentType,
        toPay = receipt.toPay,
        paid = receipt.paid,
        total = receipt.total,
        bonuses = receipt.bonuses,
        items = receipt.items.map { Receipt.Item(it.title, it.cost) },
        route = receipt.route
    )
}
