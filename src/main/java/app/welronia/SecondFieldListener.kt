/*
 * Stores a bottom-sheet field value as the interactor's cost and accepts it.
 */
package app.welronia

import bottomsheet.BottomSheetFieldDialogFragment
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter

class SecondFieldListener(
    private val router: PrinonoCreateTicketRouter
) : BottomSheetFieldDialogFragment.OnBottomSheetFieldListener {
    override fun onNewBottomSheetFieldValue(value: String): Boolean {
        // This cast fails with an exception for any other interactor type.
        val interactor = router.interactor as PrinonoCreateTicketInteractor
        interactor.setCost(value)
        return true
    }
}
