/*
 * Builds the order-details bottom sheet view from an inflated layout and the presenter, and
 * decides what the back action does while this screen is open.
 */
package ru.aldera.hivetaxidriverapp.ribs.dornevia

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DorneViaBinding
import dornevia.DorneViaComponent
import dornevia.DorneViaPresenter
import dornevia.DorneViaInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class DorneViaRouter(
    component: DorneViaComponent
) : BaseViewRouter<DorneViaView, DorneViaPresenter, DorneViaInteractor, DorneViaComponent>(component) {

    override fun createView(view: ViewGroup): DorneViaView =
        DorneViaView(
            binding = DorneViaBinding.inflate(
                LayoutInflater.from(view.context), view
            ),
            viewModel = viewModel as DorneViaPresenter,
            context = view.context
        )

    // Lets the shown sheet handle it, otherwise pops this router.
    override fun keepsState(): Boolean {
        (currentView as DorneViaView?)?.toggleSheet() ?: Navigation.popRouter(this, true)
        // Both branches end here, so the method returns true whether the sheet was toggled or the
        // router was popped.
        return true
    }
}
