/*
 * Shows order details in a bottom sheet driven by one state flow from OrderInfoCallbacks. onCreate
 * sets up the route list and click listeners. Each emitted state is then split into fields and
 * handed to the private companion setters, and each setter updates its own views. Nullable text
 * fields mostly hide their view when null and show it otherwise. Button taps and the sheet being
 * hidden go back to the callbacks as take, decline, route and dismiss calls.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderinfo

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderInfoBinding
import app.driver.model.OrderInfoCallbacks
import app.orderaddress.OrderAddressAdapter
import app.settings.model.SettingInfo
import app.ui.util.isPortrait
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import decoration.ListItemDecoration

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class OrderInfoView(binding: OrderInfoBinding, viewModel: OrderInfoCallbacks, context: Context)
    : BaseBottomSheet<OrderInfoBinding, OrderInfoCallbacks>(binding, viewModel, context), View.OnClickListener {
    
    /**
     * These setters take the view explicitly and keep no state of their own. All that carries over
     * from one state to the next is what they leave in the views.
     */
    private companion object {
        fun setItems(view: OrderInfoView, items: List<SettingInfo>?) {
            // A null list leaves the current rows and the sheet as they are. A non-null list
            // replaces the adapter items, and then the sheet expands only after it has been laid
            // out again.
            items?.let {
                view.adapter.setItems(it)
                view.expandWhenLaidOut()
            }
        }
    
        fun setAutoOfferText(view: OrderInfoView, text: String?) {
            view.binding.apply {
                // The text is inserted into the dialog_auto_offer_by_bonuses string resource. The
                // bonus icon always shares the label's visibility.
                if (text != null) {
                    costByBonuses.visibility = View.VISIBLE
                    costByBonuses.text = costByBonuses.context.getString(R.string.dialog_auto_offer_by_bonuses, text)
                    bonusesIcon.visibility = View.VISIBLE
                } else {
                    costByBonuses.visibility = View.GONE
                    bonusesIcon.visibility = View.GONE
                }
            }
        }
    
        fun setOptionalNote(view: OrderInfoView, text: String?, show: Boolean) {
            // Non-null text always shows the red arrow, but it fills and shows costModifier only
            // when show is true. Null hides both views.
            text?.let {
                view.binding.redArrowIcon.visibility = View.VISIBLE
                if (show) {
                    view.binding.costModifier.visibility = View.VISIBLE
                    view.binding.costModifier.text = it
                }
            } ?: run {
                view.binding.redArrowIcon.visibility = View.GONE
                view.binding.costModifier.visibility = View.GONE
            }
        }
    
        fun setPickupDistance(view: OrderInfoView, routeDistance: String?) {
            // With routeDistance "2.4", the label reads "2.4" followed by the distance_string
            // unit. Null gives "--" followed by the unit, so the field never goes blank.
            view.binding.distanceToPickupPoint.text =
                routeDistance?.let {
                    "%s %s".format(it, view.context.getString(R.string.distance_string))
                } ?: kotlin.run {
                    "-- %s".format(view.context.getString(R.string.distance_string))
                }
        }

        fun setNoteText(view: OrderInfoView, text: String?) {
            // Uses the same rule as the other text setters: non-null text is shown, and null hides
            // orderAcceptCost.
            view.binding.orderAcceptCost.run {
                text?.let {
                    visibility = View.VISIBLE
                    this.text = it
                } ?: kotlin.run { visibility = View.GONE }
            }
        }

        fun setSecondaryText(view: OrderInfoView, text: String?) {
            view.binding.orderCost.run {
                text?.let {
                    visibility = View.VISIBLE
                    this.text = it
                } ?: run { visibility = View.GONE }
            }
        }

        // 0 means no payment kind; 1..3 select cash, card or partner
        fun setPaymentIcon(view: OrderInfoView, iconContext: Int) {
            // Any value outside 0 to 3 throws from the when below instead of picking an icon. The
            // icon is made visible only after its image is set.
            if (iconContext == 0) {
                view.binding.payKindIcon.visibility = View.GONE
            } else {
                view.binding.payKindIcon.setImageResource(
                    when (iconContext) {
                        1 -> R.drawable.ic_pay_by_cash
                        2 -> R.drawable.ic_pay_by_card
                        3 -> R.drawable.ic_pay_by_partner
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                view.binding.payKindIcon.visibility = View.VISIBLE
            }
        }

        fun setDestinationDistance(view: OrderInfoView, distance: String?) {
            // Uses the same format and "--" fallback as setPickupDistance, written to
            // routeDistance from state.badge.
            view.binding.routeDistance.text = distance?.let { "%s %s".format(it,
                    view.context.getString(R.string.distance_string)) }
                ?: "-- %s".format(view.context.getString(R.string.distance_string))
        }

        fun setSectionVisible(view: OrderInfoView, show: Boolean) {
            view.binding.subsidiesIcon.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun setSubtitle(view: OrderInfoView, text: String?) {
            view.binding.tariff.run {
                text?.let {
                    visibility = View.VISIBLE
                    this.text = it
                } ?: run { visibility = View.GONE }
            }
        }

        fun setFooterText(view: OrderInfoView, text: String?) {
            view.binding.time.run {
                text?.let {
                    visibility = View.VISIBLE
                    this.text = it
                } ?: run { visibility = View.GONE }
            }
        }

        // 1: begin shift, 2: accept, 3: decline, 4: confirm and decline
        fun setActionButtons(view: OrderInfoView, actionType: Int) {
            // Each handled case sets the visibility of both buttons, because the previous state
            // may have shown either one. A value with no branch leaves the buttons as they were.
            when (actionType) {
                0 -> throw NullPointerException()
                1 -> {
                    view.binding.acceptButton.setVisibility(View.VISIBLE)
                    view.binding.acceptButton.text = view.binding.acceptButton.resources.getString(R.string.order_info_begin_shift)
                    view.binding.declineButton.visibility = View.GONE
                }
                2 -> {
                    view.binding.acceptButton.setVisibility(View.VISIBLE)
                    view.binding.acceptButton.text = view.binding.acceptButton.resources.getString(R.string.dialog_order_info_accept)
                    view.binding.declineButton.visibility = View.GONE
                }
                3 -> {
                    view.binding.declineButton.setVisibility(View.VISIBLE)
                    view.binding.declineButton.text = view.binding.declineButton.resources.getString(R.string.dialog_order_info_decline)
                    view.binding.acceptButton.visibility = View.GONE
                }
                4 -> {
                    // This is the only case that shows both buttons, with the short confirm and
                    // decline labels.
                    view.binding.acceptButton.visibility = View.VISIBLE
                    view.binding.acceptButton.text = view.binding.acceptButton.resources.getString(R.string.dialog_order_info_confirm_short)
                    view.binding.declineButton.visibility = View.VISIBLE
                    view.binding.declineButton.text = view.binding.declineButton.resources.getString(R.string.dialog_order_info_decline_short)
                }
            }
        }
    }

    /**
     * There is one adapter per view, created with it and attached to routeList in onCreate.
     * setItems writes into this same instance.
     */
    private val adapter = OrderAddressAdapter()
    
    override fun onClick(view: View?) {
        // Dispatch goes by view id. The three listeners set in onCreate reach a callback only for
        // the ids listed here, and a null view or any other id does nothing.
        view?.let {
            when (it.id) {
                R.id.btn_dialog_order_info_accept -> viewModel.onTakeClick()
                R.id.btn_dialog_order_info_decline -> viewModel.declineOrder()
                R.id.iv_dialog_order_info_map -> viewModel.showRoute()
            }
        }
    }
    
    override fun onCreate() {
        super.onCreate()
        // The adapter, layout manager and divider decoration are attached before the state flow is
        // observed, so the first items have a list to land in.
        binding.routeList.run {
            this.adapter = this@OrderInfoView.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListItemDecoration(context))
        }
        binding.acceptButton.setOnClickListener(this)
        binding.declineButton.setOnClickListener(this)
        binding.mapIcon.setOnClickListener(this)
        observe(viewModel.stateFlow) {
            // A null state is skipped, which leaves the views as the last state set them. Every
            // non-null state runs all twelve setters in this order.
            it?.let { state ->
                setPickupDistance(this, state.title)
                setDestinationDistance(this, state.badge)
                setPaymentIcon(this, state.kind)
                setItems(this, state.items)
                setSectionVisible(this, state.visible)
                setOptionalNote(this, state.actionLabel, state.hint)
                setSecondaryText(this, state.primaryLabel)
                setAutoOfferText(this, state.secondaryLabel)
                setNoteText(this, state.enabled)
                setSubtitle(this, state.subtitle)
                setFooterText(this, state.footer)
                // The button layout is applied last, after the text and icon fields.
                setActionButtons(this, state.buttonsState)
            }
        }
    }
    
    override fun shouldAnimate(): Boolean = false
    
    override fun getTopMargin(): Int {
        // Portrait uses the 47sdp dimension and landscape the 40sdp one, each converted to pixels
        // for the current screen.
        return if (isPortrait()) {
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
        } else {
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
        }
    }
    
    override fun onSheetHidden() {
        // Forwards the hidden sheet to the callbacks as onDismiss, the only dismiss call this view
        // makes.
        viewModel.onDismiss()
    }
    
}
