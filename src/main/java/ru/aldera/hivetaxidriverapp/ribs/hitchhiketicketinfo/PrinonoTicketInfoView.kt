/*
 * Renders one history entry as a bottom sheet whose labels, colours and action button depend on
 * viewModel.getType(). Types 1 and 2 get titled layouts, and any other value hides the title.
 * Every non-null state from viewModel.getState() rebinds all fields and then expands the sheet;
 * null states are ignored. The action button reports to viewModel.onAction, and hiding the sheet
 * reports to viewModel.onBack. A centered 44sdp progress bar is given to the base sheet as its
 * overlay view.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.PrinonoTicketInfoBinding
import app.rib.api.BaseView
import app.ui.util.getThemeColor
import app.ui.util.isPortrait
import com.hivetaxi.driver.mayshahrisabz.R
import prinono.ticketinfo.TicketInfoPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import prinono.ticketinfo.model.TicketInfoState

@SuppressLint("ViewConstructor")
class PrinonoTicketInfoView(
    binding: PrinonoTicketInfoBinding,
    presenter: TicketInfoPresenter,
    context: Context
) : BaseBottomSheet<PrinonoTicketInfoBinding, TicketInfoPresenter>(binding, presenter, context) {

    private val progressBar = ProgressBar(context).apply {
        val sizePx = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._44sdp)
        layoutParams = FrameLayout.LayoutParams(sizePx, sizePx).apply { this.gravity = Gravity.CENTER }
    }

    override fun onCreate() {
        super.onCreate()
        observe(viewModel.getState()) { info ->
            if (info != null) bindTicketInfo(info)
        }
    }

    // region User events
    internal fun onCloseClicked() {
        viewModel.onAction()
    }
    // endregion

    // region User output
    private fun bindTicketInfo(info: TicketInfoState) = with(binding) {
        // Computed once per bind and reused by the title, date colour, phone and button branches
        // below.
        val type = viewModel.getType().toInt()
        when (type) {
            1 -> tvPrinonoTicketInfoTitle.setText(R.string.prinono_ticket_info_title_open)
            2 -> tvPrinonoTicketInfoTitle.setText(R.string.prinono_ticket_info_title_close)
            else -> {
                tvPrinonoTicketInfoTitle.isVisible = false
                vPrinonoTicketInfoTitleDivider.isVisible = false
            }
        }
        // Type 2 uses the primary text colour for the date; every other type uses the
        // color_preorder_time attribute.
        val color = if (type == 2) getThemeColor(
            R.attr.color_text_primary,
            context
        ) else getThemeColor(R.attr.color_preorder_time, context)
        tvPrinonoClientTicketDate.text = info.desiredDateTime
        tvPrinonoClientTicketDate.setTextColor(color)
        tvPrinonoClientTicketOrigin.text = info.origin
        tvPrinonoClientTicketDestination.text = info.destination
        tvPrinonoClientTicketCost.text = info.cost

        passengerIcon.isVisible = info.flags.isPassenger
        cargoIcon.isVisible = info.flags.isCargo
        packageIcon.isVisible = info.flags.isPackage

        // Nothing in this method sets the title, divider, comment or button visible again, so
        // views hidden by one bind stay hidden on later binds of this view.
        if (info.comment != null) {
            tvPrinonoClientTicketComment.text = info.comment
        } else {
            tvPrinonoClientTicketComment.isVisible = false
        }

        // Only type 0 shows the phone line. A known phone is shown at 19sdp; a missing one hides
        // the action button and shows a fallback string at 16sdp.
        if (type == 0) {
            tvPrinonoClientTicketPhone.isVisible = true
            if (info.phone != null) {
                tvPrinonoClientTicketPhone.text = info.phone
                tvPrinonoClientTicketPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.intuit.sdp.R.dimen._19sdp))
            } else {
                button.isVisible = false
                tvPrinonoClientTicketPhone.setText(R.string.prinono_ticket_info_phone_text)
                tvPrinonoClientTicketPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.intuit.sdp.R.dimen._16sdp))
            }
        } else {
            tvPrinonoClientTicketPhone.isVisible = false
        }
        val buttonBackground: Drawable?
        val buttonText = when (type) {
            1 -> {
                buttonBackground = ContextCompat.getDrawable(context, R.drawable.bg_cornered_button_decline)
                R.string.prinono_ticket_info_button_close
            }
            2 -> {
                buttonBackground = ContextCompat.getDrawable(context, R.drawable.bg_cornered_button_success)
                R.string.prinono_ticket_info_button_repeat
            }
            else -> {
                buttonBackground = ContextCompat.getDrawable(context, R.drawable.bg_cornered_button_success)
                R.string.prinono_ticket_info_button_call
            }
        }
        button.apply {
            background = buttonBackground
            setText(buttonText)
            setOnClickListener { onCloseClicked() }
        }
        expandWhenLaidOut()
    }
    // endregion

    override fun onSheetHidden() {
        viewModel.onBack()
    }

    override fun getTopMargin(): Int {
        // Portrait leaves a 47sdp top margin, landscape 40sdp.
        return if (isPortrait()) resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp) else resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
    }

    override fun shouldAnimate(): Boolean = false

    override fun getOverlayView(): View = progressBar
}
