/*
 * Router for the waiting-payment screen: it inflates WaitingPaymentBinding into the parent and
 * wraps it in a LantaZaView together with the router's viewModel, a LantaZaStateHolder. Unlike the
 * other routers shown, keepsState returns true without popping the router or toggling any view.
 */
package ru.aldera.hivetaxidriverapp.ribs.lantaza

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WaitingPaymentBinding
import app.lantaza.ui.LantaZaComponent
import app.lantaza.ui.LantaZaInteractor
import app.lantaza.ui.LantaZaStateHolder
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

class LantaZaRouter(
    component: LantaZaComponent
) : BaseViewRouter<LantaZaView, LantaZaStateHolder, LantaZaInteractor, LantaZaComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): LantaZaView =
        LantaZaView(
            WaitingPaymentBinding.inflate(
                LayoutInflater.from(parentViewGroup.context),
                parentViewGroup
            ),
            viewModel,
            parentViewGroup.context
        )

    override fun keepsState(): Boolean = true
}
