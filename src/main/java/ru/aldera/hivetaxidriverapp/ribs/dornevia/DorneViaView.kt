/*
 * Shows one order's details in a bottom sheet: the route's addresses, time, distance, costs,
 * payment kind and a subsidy mark. onCreate wires the address list and then observes the
 * presenter's details flow. Each non-null emission expands the sheet and fills every field from
 * that OrderModel. When the sheet is hidden, the presenter is told through onDismiss. A centred
 * spinner serves as the sheet's overlay.
 */
package ru.aldera.hivetaxidriverapp.ribs.dornevia

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DorneViaBinding
import com.hivetaxi.driver.mayshahrisabz.R
import dornevia.DorneViaPresenter
import ui.orderaddress.OrderAddressAdapter
import orders.OrderModel
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexAdapter.SpacingItemDecoration
import app.ui.util.isPortrait

@SuppressLint("ViewConstructor")
class DorneViaView(
    binding: DorneViaBinding,
    viewModel: DorneViaPresenter,
    context: Context
) : BaseBottomSheet<DorneViaBinding, DorneViaPresenter>(
    binding, viewModel, context
) {

    /**
     * One adapter for the sheet's lifetime; bindDetails swaps its items on each emission.
     */
    private val adapter = OrderAddressAdapter()

    /**
     * A square 44sdp spinner, centred in its parent, handed to the base sheet by getOverlayView.
     */
    private val progressBar = ProgressBar(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._44sdp),
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._44sdp)
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding.routeList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DorneViaView.adapter
            addItemDecoration(SpacingItemDecoration())
        }

        // Null emissions are skipped, so the sheet neither expands nor rebinds for them.
        observe(viewModel.getDetailsFlow()) { details ->
            details?.run {
                expandWhenLaidOut()
                bindDetails(details)
            }
        }
    }

    private fun bindDetails(details: OrderModel) {
        adapter.setItems(details.addressesList)

        // Resolved payment kind: 0 cash, 1 card, 2 partner.
        val activeIcon: Int = when (details.paymentMethod - 1) {
            0 -> R.drawable.ic_pay_by_cash
            1 -> R.drawable.ic_pay_by_card
            2 -> R.drawable.ic_pay_by_partner
            else -> throw NoWhenBranchMatchedException()
        }

        with(binding) {
            time.text = details.time
            // Distance text followed by the unit string, e.g. "12.5" becomes "12.5 " plus the
            // distance_string resource.
            routeDistance.text = String.format(
                "%s %s",
                details.routeDistance,
                context.getString(R.string.distance_string)
            )
            orderCost.text = details.clientCost

            // A null driver cost hides the field; a non-null one only sets the text and leaves
            // visibility as it is.
            details.driverCost?.let { orderAcceptCost.text = it }
                ?: run { orderAcceptCost.visibility = View.GONE }

            // A null bonus cost hides both the amount and its icon together.
            details.costByBonuses?.let { costByBonuses.text = it }
                ?: run {
                    costByBonuses.visibility = View.GONE
                    bonusesIcon.visibility = View.GONE
                }


            // A null modifier hides both the text and the red arrow beside it.
            details.costModifier?.let { costModifier.text = it }
                ?: run {
                    costModifier.visibility = View.GONE
                    redArrowIcon.visibility = View.GONE
                }

            payKindIcon.setImageResource(activeIcon)

            // The subsidy icon is toggled both ways, unlike the cost fields above.
            subsidiesIcon.isVisible = details.isSubsidised
        }
    }

    /**
     * Hiding the sheet by any means reports the dismissal to the presenter.
     */
    override fun onSheetHidden() {
        viewModel.onDismiss()
    }

    override fun getOverlayView(): View = progressBar

    /**
     * The top margin depends on orientation: 47sdp in portrait, 40sdp otherwise.
     */
    override fun getTopMargin(): Int = if (isPortrait()) {
        resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
    } else {
        resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
    }

    override fun shouldAnimate(): Boolean = false
}
