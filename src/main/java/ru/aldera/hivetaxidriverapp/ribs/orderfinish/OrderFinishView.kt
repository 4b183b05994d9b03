/*
 * Renders the order receipt into a bottom sheet and forwards user taps to OrderFinishViewModel.
 * onCreate sets up the amount text, registers this view as click listener for three controls, and
 * subscribes initUi to uiState and updateBonusesLayout to events. Each uiState emission rebuilds
 * the address and receipt rows from scratch and then calls expandWhenLaidOut. A centered progress
 * bar is supplied as the overlay view, and hiding the sheet calls showProgress on the viewModel.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderfinish

import app.ui.orderfinish.AddressItemView
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.OrderFinishBinding
import app.ui.util.formatPrice
import orderfinish.OrderFinishViewModel
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import app.model3.Receipt
import bonuses.Bonuses
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.recycler.ReceiptElementViewHolder

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
class OrderFinishView(binding: OrderFinishBinding, viewModel: OrderFinishViewModel, context: Context) :
    BaseBottomSheet<OrderFinishBinding, OrderFinishViewModel>(
        binding, viewModel, context
    ), View.OnClickListener {

    /**
     * Square 44sdp spinner centered in its frame; getOverlayView returns it to the base sheet.
     */
    private val progressBar = ProgressBar(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._44sdp),
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._44sdp)
        ).apply { gravity = Gravity.CENTER }
    }

    private fun initUi(items: Receipt) {
        val payType: String? = items.paymentType
        // A null paid value selects the "to pay" label; any non-null paid selects "paid".
        val label: Int =
            if (items.paid == null) R.string.view_order_finish_to_pay else R.string.view_order_finish_paid
        // Prefers toPay, falls back to paid, else null; e.g. toPay null and paid set shows the
        // paid amount.
        val formattedPriceWithoutZeros: String? =
            if (items.toPay != null) formatPrice("so’m", items.toPay) else {
                if (items.paid != null) formatPrice("so’m", items.paid) else null
            }
        val formattedTotal: String? =
            if (items.total != null) formatPrice("so’m", items.total) else null
        binding.run {
            payLabel.setText(label)
            toPayCost.setText(formattedPriceWithoutZeros)
            // A null total formats to null and so hides the total row, the same as a blank string.
            if (formattedTotal.isNullOrBlank()) totalLayout.visibility = View.GONE
            else {
                totalLayout.visibility = View.VISIBLE
                totalCostValue.setText(formattedTotal)
            }
            // The total-cost edit icon appears only while processing and only when a payment type
            // is known.
            editTotalCostIcon.visibility =
                if (viewModel.isProcessing && payType != null) View.VISIBLE else View.GONE
            payTypeIcon.apply {
                if (payType != null) {
                    // Only "cash" and "cashless" have their own icons; every other non-null type
                    // shows the card icon.
                    val pair: Int = when (payType) {
                        "cash" -> R.drawable.ic_pay_by_cash
                        "cashless" -> R.drawable.ic_pay_by_partner
                        else -> R.drawable.ic_pay_by_card
                    }
                    val drawable = ContextCompat.getDrawable(this@OrderFinishView.context, pair)
                    visibility = View.VISIBLE
                    setImageDrawable(drawable)
                } else visibility = View.GONE
            }
            // Both the title and the button text switch on isEnabled.
            title.setText(if (viewModel.isEnabled) R.string.view_order_finish_order_finished else R.string.owf_header)
            button.setText(if (viewModel.isEnabled) R.string.tt_close_optin_text else R.string.view_order_finish_finish)
        }
        items.route.run {
            // initUi runs on every uiState emission, so old rows must be cleared or they would
            // pile up.
            binding.streetsLayout.removeAllViews()
            // Blank addresses show placeholder text. The finish icon goes on the last entry only
            // when there are two or more; e.g. three addresses give point, point, finish.
            this.forEachIndexed { index, s ->
                val streetView = AddressItemView(
                    viewParent = binding.streetsLayout,
                    text = if (s.isBlank()) context.resources.getString(R.string.address_not_cauldron) else s.trim(),
                    drawableRes = if (this@run.size > 1 && index == this.size - 1) R.drawable.ic_finish else R.drawable.ic_address_point
                )
                binding.streetsLayout.addView(streetView.itemView)
            }
            // A route with a single address gets a placeholder destination.
            if (size == 1) binding.streetsLayout.addView(
                AddressItemView(
                    binding.streetsLayout,
                    resources.getString(R.string.address_not_cauldron),
                    R.drawable.ic_finish
                ).itemView
            )
        }
        // Receipt rows are cleared and rebuilt for the same reason as the address rows.
        binding.receiptLayout.removeAllViews()
        if (items.items.isNotEmpty()) items.items.forEach {
            val price: String = formatPrice("so’m", it.cost)
            val elementView = ReceiptElementViewHolder(
                parentView = binding.receiptLayout,
                name = it.title,
                value = price
            )
            binding.receiptLayout.addView(elementView.rootView)
        }
        // Called after all rows are added, so the expansion uses the final content.
        expandWhenLaidOut()
    }

    private fun updateBonusesLayout(list: Bonuses?) {
        // Null bonuses hide the whole block. Otherwise the block shows the value, and its edit
        // icon follows isEditBonusesEnabled.
        list?.run {
            binding.bonusesLayout.visibility = View.VISIBLE
            binding.bonusesValue.setText(value)
            binding.bonusesEditIcon.visibility = if (isEditBonusesEnabled) View.VISIBLE else View.GONE
        } ?: run {
            binding.bonusesLayout.visibility = View.GONE
        }
    }

    override fun shouldAnimate(): Boolean = false
    override fun onClick(view: View?) {
        // Dispatch is by view id; ids not listed here are ignored.
        when (view?.id) {
            R.id.iv_view_order_finish_edit_total_cost -> viewModel.close()
            R.id.btn_view_order_finish -> viewModel.onBackPressed()
            R.id.iv_view_order_finish_bonuses_edit -> viewModel.showLoading()
            else -> Unit
        }
    }

    /**
     * The base onCreate runs first, then this view's setup.
     */
    override fun onCreate(): Unit = super.onCreate().run {
        // Uniform auto-size combined with a one-line limit makes long amounts shrink rather than
        // wrap.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.toPayCost,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        binding.toPayCost.setMaxLines(1)
        binding.editTotalCostIcon.setOnClickListener(this@OrderFinishView)
        binding.bonusesEditIcon.setOnClickListener(this@OrderFinishView)
        binding.button.setOnClickListener(this@OrderFinishView)
        // Each observer is fed its own stream: uiState rebuilds the sheet, events only touch the
        // bonuses block.
        observe(viewModel.uiState, ::initUi)
        observe(viewModel.events, ::updateBonusesLayout)
    }

    override fun getOverlayView(): View = progressBar
    /**
     * Hiding the sheet hands control back to the viewModel through showProgress.
     */
    override fun onSheetHidden() = viewModel.showProgress()
    /**
     * The top margin is 47sdp in portrait and 40sdp in every other orientation.
     */
    override fun getTopMargin(): Int = when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
        else -> resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
    }

}
