package orderfinish

import dialogs.InputDialog
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter

internal class BonusInputListener(private val router: OrderFinishRouter) : InputDialog.OnOkListener {
	override fun onOk(text: String): Boolean {
		(router.interactor as OrderFinishInteractor).totalCost = text
		return false
	}
}
