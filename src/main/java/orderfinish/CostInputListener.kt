/*
 * Forwards text entered in the edit dialog to the order-finish interactor as a new total cost. Any
 * other interactor type throws at the cast.
 */
package orderfinish

import editdialog.EditDialog
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter

internal class CostInputListener(private val router: OrderFinishRouter) : EditDialog.ValueListener {
	override fun onValueEntered(value: String): Boolean {
		(router.interactor as OrderFinishInteractor).onTotalCostChanged(value)
		return false
	}
}
