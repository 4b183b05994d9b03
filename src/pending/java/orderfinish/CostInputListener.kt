package orderfinish

import dialogs.InputDialog
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter

internal class CostInputListener(private val router: OrderFinishRouter) : InputDialog.OnOkListener {
	override fun onOk(text: String): Boolean {
		(router.interactor as OrderFinishInteractor).costDelta = text
		return false
	}
}
