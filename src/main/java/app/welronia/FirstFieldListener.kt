/*
 * Stores a bottom-sheet field value as the interactor's comment and accepts it.
 */
package app.welronia

import bottomsheet.BottomSheetFieldDialogFragment
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter

class FirstFieldListener(
    private val router: PrinonoCreateTicketRouter
) : BottomSheetFieldDialogFragment.OnBottomSheetFieldListener {
    override fun onNewBottomSheetFieldValue(value: String): Boolean {
        // The cast throws if the router holds another interactor type.
        val interactor = router.interactor as PrinonoCreateTicketInteractor
        interactor.setComment(value)
        return true
    }
}
