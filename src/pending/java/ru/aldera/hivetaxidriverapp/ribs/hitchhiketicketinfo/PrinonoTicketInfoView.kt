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
import app.ui.util.ThemeColors
import app.ui.util.UiUtils
import com.hivetaxi.driver.mayshahrisabz.R
import prinono.ticketinfo.TicketInfoPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ticket.TicketInfo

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
        BaseView.observe(this, presenter.state) { info ->
            if (info != null) bindTicketInfo(info)
        }
    }

    // region User events
    private fun onCloseClicked() {
        presenter.onAction()
    }
    // endregion

    // region User output
    private fun bindTicketInfo(info: TicketInfo) = with(binding) {
        val type = presenter.type.toInt()
        when (type) {
            1 -> title.setText(R.string.prinono_ticket_info_title_open)
            2 -> title.setText(R.string.prinono_ticket_info_title_close)
            else -> {
                title.isVisible = false
                divider.isVisible = false
            }
        }
        val color = if (type == 2) ThemeColors.getThemeColor(
            R.attr.color_text_primary,
            context
        ) else ThemeColors.getThemeColor(R.attr.color_preorder_time, context)
        date.text = info.date
        date.setTextColor(color)
        origin.text = info.origin
        destination.text = info.destination
        cost.text = info.cost

        passengerIcon.isVisible = info.options.hasPassenger()
        cargoIcon.isVisible = info.options.hasCargo()
        packageIcon.isVisible = info.options.hasPackage()

        if (info.comment != null) {
            comment.text = info.comment
        } else {
            comment.isVisible = false
        }

        if (type == 0) {
            phone.isVisible = true
            if (info.phone != null) {
                phone.text = info.phone
                phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.intuit.sdp.R.dimen._19sdp))
            } else {
                button.isVisible = false
                phone.setText(R.string.prinono_ticket_info_phone_text)
                phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.intuit.sdp.R.dimen._16sdp))
            }
        } else {
            phone.isVisible = false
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
        presenter.onBack()
    }

    override fun getTopMargin(): Int {
        return if (UiUtils.isPortrait(this)) resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp) else resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
    }

    override fun shouldAnimate(): Boolean = false

    override fun getOverlayView(): View = progressBar
}
