/*
 * Renders the ticket-creation bottom sheet from TicketModel states and turns taps into Stage
 * events on the viewModel. onCreate registers this view as click listener on the field rows, the
 * action views and the create button, then observes the viewModel state. Each non-null state is
 * drawn by bindState, and the sheet is then expanded once laid out. Filled fields use the theme's
 * primary text colour; empty ones use the disabled colour and a placeholder string. The progress
 * bar is handed to the base sheet as its overlay view.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.hivetaxi.driver.mayshahrisabz.R
import app.welronia.CreateTicketView
import app.binding.PrinonoCreateTicketBinding
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import app.model2.Stage
import app.model2.TicketModel
import app.ui.util.getThemeColor
import app.ui.util.isPortrait
import java.util.Locale

@SuppressLint("ViewConstructor")
class PrinonoCreateTicketView(binding: PrinonoCreateTicketBinding, viewModel: CreateTicketView, context: Context) :
    BaseBottomSheet<PrinonoCreateTicketBinding, CreateTicketView>(binding, viewModel, context),
    View.OnClickListener {
    
    companion object {
        /**
         * Redraws every field from state. For origin, destination, date, time, cost and car, a
         * null or blank value shows the placeholder string in the disabled colour, and any other
         * value is shown as is in the primary colour. Text badges are coloured with setTextColor,
         * icon badges with setColorFilter.
         */
        fun bindState(view: PrinonoCreateTicketView, binding: PrinonoCreateTicketBinding, state: TicketModel) {
            val origin = state.origin
            if (origin != null && !origin.isBlank()) {
                binding.originBadge.setTextColor(view.primaryColor)
                binding.originText.text = origin
                binding.originText.setTextColor(view.primaryColor)
            } else {
                binding.originBadge.setTextColor(view.disabledColor)
                binding.originText.setText(R.string.prinono_filter_origin)
                binding.originText.setTextColor(view.disabledColor)
            }

            val destination = state.destination
            if (destination != null && !destination.isBlank()) {
                binding.destinationBadge.setTextColor(view.primaryColor)
                binding.destinationText.text = destination
                binding.destinationText.setTextColor(view.primaryColor)
            } else {
                binding.destinationBadge.setTextColor(view.disabledColor)
                binding.destinationText.setText(R.string.prinono_filter_destination)
                binding.destinationText.setTextColor(view.disabledColor)
            }

            val date = state.date
            if (date != null && !date.isBlank()) {
                binding.dateBadge.setColorFilter(view.primaryColor)
                binding.dateText.text = date
                binding.dateText.setTextColor(view.primaryColor)
            } else {
                binding.dateBadge.setColorFilter(view.disabledColor)
                binding.dateText.setText(R.string.prinono_filter_date)
                binding.dateText.setTextColor(view.disabledColor)
            }

            val time = state.time
            if (time != null && !time.isBlank()) {
                binding.timeBadge.setColorFilter(view.primaryColor)
                binding.timeText.text = time
                binding.timeText.setTextColor(view.primaryColor)
            } else {
                binding.timeBadge.setColorFilter(view.disabledColor)
                binding.timeText.setText(R.string.prinono_filter_time)
                binding.timeText.setTextColor(view.disabledColor)
            }

            val cost = state.cost
            if (cost != null && !cost.isBlank()) {
                binding.costBadge.setColorFilter(view.primaryColor)
                binding.costText.text = cost
                binding.costText.setTextColor(view.primaryColor)
            } else {
                binding.costBadge.setColorFilter(view.disabledColor)
                binding.costText.setText(R.string.prinono_create_ticket_cost)
                binding.costText.setTextColor(view.disabledColor)
            }

            val car = state.car
            if (car != null && !car.isBlank()) {
                binding.carBadge.setColorFilter(view.primaryColor)
                binding.carText.text = car
                binding.carText.setTextColor(view.primaryColor)
            } else {
                binding.carBadge.setColorFilter(view.disabledColor)
                binding.carText.setText(R.string.prinono_create_ticket_car)
                binding.carText.setTextColor(view.disabledColor)
            }

            // Any non-null tags object counts as filled, even with no flag set; in that case the
            // text is empty but the action view is still shown. Tags are joined in the fixed order
            // passenger, cargo, package.
            val tags = state.tags
            if (tags != null) {
                val tagsBuilder = StringBuilder()
                if (tags.isPassenger) {
                    val passengerTag = view.resources.getString(R.string.prinono_tag_passenger)
                    appendTag(tagsBuilder, passengerTag)
                }
                if (tags.isCargo) {
                    val cargoTag = view.resources.getString(R.string.prinono_tag_cargo)
                    appendTag(tagsBuilder, cargoTag)
                }
                if (tags.isPackage) {
                    val packageTag = view.resources.getString(R.string.prinono_tag_package)
                    appendTag(tagsBuilder, packageTag)
                }

                // A filled tags row swaps the arrow icon for a close icon and makes its action
                // view visible.
                binding.tagsBadge.setColorFilter(view.primaryColor)
                binding.tagsAction.setImageResource(R.drawable.ic_baseline_close)
                binding.tagsActionView.visibility = View.VISIBLE
                binding.tagsText.text = tagsBuilder.toString()
                binding.tagsText.setTextColor(view.primaryColor)
            } else {
                binding.tagsBadge.setColorFilter(view.disabledColor)
                binding.tagsAction.setImageResource(R.drawable.ic_arrow_mini_right)
                binding.tagsActionView.visibility = View.GONE
                binding.tagsText.setText(R.string.prinono_tags)
                binding.tagsText.setTextColor(view.disabledColor)
            }

            // The comment follows the same filled/empty rule and toggles its action view and icon
            // the same way tags do.
            val comment = state.comment
            if (comment != null && !comment.isBlank()) {
                binding.commentBadge.setColorFilter(view.primaryColor)
                binding.commentAction.setImageResource(R.drawable.ic_baseline_close)
                binding.commentActionView.visibility = View.VISIBLE
                binding.commentText.text = comment
                binding.commentText.setTextColor(view.primaryColor)
            } else {
                binding.commentBadge.setColorFilter(view.disabledColor)
                binding.commentAction.setImageResource(R.drawable.ic_arrow_mini_right)
                binding.commentActionView.visibility = View.GONE
                binding.commentText.setText(R.string.prinono_create_ticket_comment)
                binding.commentText.setTextColor(view.disabledColor)
            }

            // A null driverCost leaves whatever text driverCostText already had.
            val driverCost = state.driverCost
            if (driverCost != null) {
                binding.driverCostText.text = driverCost
            }

            //Button enabled
            val buttonEnabled = (state.origin != null && state.destination != null && state.date != null && state.time != null && state.car != null && state.cost != null)
            // The button needs origin, destination, date, time, car and cost to be non-null; tags
            // and comment are optional. Enabled text uses the fixed dark-theme primary colour and
            // disabled text the theme's disabled attribute, for both the label and the driver
            // cost.
            val buttonColor: Int = if (buttonEnabled) {
                ContextCompat.getColor(view.context, R.color.color_text_primary_dark_theme)
            } else {
                getThemeColor(R.attr.color_text_disabled, view.context)
            }

            binding.buttonLayout.isEnabled = buttonEnabled
            binding.driverButtonText.setTextColor(buttonColor)
            binding.driverCostText.setTextColor(buttonColor)

            // While the ticket is being created the button is replaced by a progress bar
            if (state.isTicketCreating) {
                binding.buttonLayout.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.buttonLayout.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }

        /**
         * The first tag is kept as given, and each later one is lowercased with Locale.ROOT after
         * a comma and a space. If the strings were "Passenger" and "Cargo", the result would be
         * "Passenger, cargo". A blank builder counts as having nothing appended yet.
         */
        private fun appendTag(builder: StringBuilder, tag: String) {
            if (builder.isBlank()) {
                builder.append(tag)
            } else {
                builder.append(", ").append(tag.lowercase(Locale.ROOT))
            }
        }
    }

    /**
     * A 44sdp square progress bar centred in a FrameLayout, created with the view and returned by
     * getOverlayView.
     */
    private val progressBar: ProgressBar = ProgressBar(context).apply {
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._44sdp),
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._44sdp)
        )
        layoutParams.gravity = Gravity.CENTER
        setLayoutParams(layoutParams)
    }

    /**
     * Resolved from the theme on first use and cached after that. In this code it is read only by
     * bindState.
     */
    private val primaryColor: Int by lazy {
        return@lazy getThemeColor(R.attr.color_text_primary, context)
    }

    /**
     * Cached like primaryColor. The disabled button colour in bindState is resolved again rather
     * than read from here.
     */
    private val disabledColor: Int by lazy {
        return@lazy getThemeColor(R.attr.color_text_disabled, context)
    }

    /**
     * Maps the id of the tapped view to a Stage event; a null view or an unknown id does nothing.
     * ClearTags and ClearComment come from the action views, and the other events come from whole
     * rows or the button.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_prinono_create_ticket_origin -> viewModel.handleEvent(
                Stage.PickFrom
            )
            R.id.ll_prinono_create_ticket_destination -> viewModel.handleEvent(
                Stage.PickTo
            )
            R.id.ll_prinono_create_ticket_date -> viewModel.handleEvent(
                Stage.PickDate
            )
            R.id.ll_prinono_create_ticket_time -> viewModel.handleEvent(
                Stage.PickTime
            )
            R.id.ll_prinono_create_ticket_tags -> viewModel.handleEvent(
                Stage.PickTags
            )
            R.id.ll_prinono_create_ticket_car -> viewModel.handleEvent(
                Stage.PickCar
            )
            R.id.ll_prinono_create_ticket_cost -> viewModel.handleEvent(
                Stage.PickCost
            )
            R.id.v_prinono_create_ticket_tags_action -> viewModel.handleEvent(
                Stage.ClearTags
            )
            R.id.v_prinono_create_ticket_comment_action -> viewModel.handleEvent(
                Stage.ClearComment
            )
            R.id.ll_prinono_create_ticket_comment -> viewModel.handleEvent(
                Stage.PickComment
            )
            R.id.ll_prinono_create_ticket_button -> viewModel.handleEvent(
                Stage.CreateTicket
            )
        }
    }

    override fun getOverlayView(): View = progressBar

    /**
     * Listeners are set once here; bindState never changes them, only content, colours and
     * visibility.
     */
    override fun onCreate() {
        super.onCreate()
        binding.originLayout.setOnClickListener(this)
        binding.destinationLayout.setOnClickListener(this)
        binding.dateLayout.setOnClickListener(this)
        binding.timeLayout.setOnClickListener(this)
        binding.tagsLayout.setOnClickListener(this)
        binding.carLayout.setOnClickListener(this)
        binding.costLayout.setOnClickListener(this)
        binding.tagsActionView.setOnClickListener(this)
        binding.commentLayout.setOnClickListener(this)
        binding.commentActionView.setOnClickListener(this)
        binding.buttonLayout.setOnClickListener(this)
        // Null states are skipped. Each state redraws the whole sheet and then calls
        // expandWhenLaidOut again, so every update asks the sheet to expand.
        BaseView.observe(this, this.viewModel.getState()) { state: TicketModel? ->
            if (state != null) {
                bindState(this, binding, state)

                expandWhenLaidOut()
            }
        }
    }

    /**
     * The gap above the sheet is 24sdp in portrait and 20sdp otherwise.
     */
    override fun getTopMargin(): Int =
        if (isPortrait()) {
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp)
        } else {
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp)
        }

    /**
     * Reports the hidden sheet to the viewModel through close().
     */
    override fun onSheetHidden() {
        viewModel.close()
    }

    /**
     * Turns off the base sheet's animation for this screen.
     */
    override fun shouldAnimate(): Boolean {
        return false
    }
}
