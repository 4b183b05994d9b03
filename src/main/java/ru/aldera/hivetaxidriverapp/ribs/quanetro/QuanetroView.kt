/*
 * Renders the in-ride meter screen for the current order by reading that order's entry from a
 * shared driver-state store and redrawing fare, distance, speed, route time, idle timer, bonuses,
 * payment type and tariff name each time the presenter's order-id flow emits. onCreate must run
 * before anything else, because it binds the views with ButterKnife, wires the toolbar and chat
 * button, and subscribes to presenter flows for GPS state, discharging, chat membership and a
 * reset tick. Button handlers either delegate to the presenter or switch the meter objects held by
 * QuanetroRepository. The navigation handler keeps its dialog in a field so onDestroy can dismiss
 * it, and onFinishClicked passes this view as the RideTimerCallback to
 * RideTimerPresenter.checkArrival.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.TextViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.click.DispatchClickListener
import app.click.ViewClickListener

import com.hivetaxi.driver.mayshahrisabz.R

import app.binding.QuanetroBinding

import java.math.BigDecimal

import app.di.LocationMonitor

import navigation.NavigationClickListener

import app.domain.store.AddressEntry
import app.domain.store.DriverState

import app.quanetro.component.QuanetroPresenter

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity


import app.ride.timer.DurationFormatter
import app.ride.timer.RideTimerCallback
import app.ride.timer.RideTimerPresenter

import app.ui.util.formatPrice
import app.ui.util.roundToOneDecimal
import app.ui.util.ThemeColors
import app.ui.util.TimeUtils

/**
 * The view has no (Context, AttributeSet) constructor, so it can only be built in code with its
 * binding and presenter, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class QuanetroView(
    binding: QuanetroBinding,
    presenter: QuanetroPresenter,
    context: Context
) : BaseFrameLayout<QuanetroBinding, QuanetroPresenter>(binding, presenter, context),
    RideTimerCallback {

    /**
     * All these lateinit views are filled by ButterKnife.bind in onCreate; touching any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.tt_idle_time) lateinit var ttIdleTime: TextView
    @BindView(R.id.tt_idle_time_value) lateinit var ttIdleTimeOnValue: TextView
    @BindView(R.id.cont_rel) lateinit var contRel: View
    @BindView(R.id.adress_start) lateinit var adressStart: TextView
    @BindView(R.id.tt_short_name) lateinit var shortName: TextView
    @BindView(R.id.tt_km_route) lateinit var kmRoute: TextView
    @BindView(R.id.tt_speede_route) lateinit var speedRoute: TextView
    @BindView(R.id.tt_ic_time_route) lateinit var icTimeRoute: View
    @BindView(R.id.tt_time_route) lateinit var timeRoute: TextView
    @BindView(R.id.tt_info_wait) lateinit var infoWait: TextView
    @BindView(R.id.tt_bonus_cont) lateinit var bonusCont: View
    @BindView(R.id.tt_bonus_value) lateinit var bonusValue: TextView
    @BindView(R.id.tt_cont_tipe_cost) lateinit var contTipeCost: View
    @BindView(R.id.tt_button_idle) lateinit var buttonIdle: LinearLayout
    @BindView(R.id.tt_button_ic_status) lateinit var buttonStatusIdle: ImageView
    @BindView(R.id.toolbar_taximiter) lateinit var toolbar: Toolbar
    @BindView(R.id.iv_view_quanetro_chat_badge) lateinit var chatBadgeImageView: AppCompatImageView
    @BindView(R.id.fl_view_quanetro_chat_icon_layout) lateinit var chatButtonFrameLayout: FrameLayout

    @BindView(R.id.tt_button_exempt) lateinit var buttonExempt: LinearLayout
    @BindView(R.id.tt_text_tipe_cost) lateinit var textTipeCost: TextView
    @BindView(R.id.tt_rub) lateinit var rub: TextView
    @BindView(R.id.iv_fragment_quanetro_gps) lateinit var vConnectionState: ConnectionStateView
    @BindView(R.id.tt_icon_tipe_cost) lateinit var iconTipeCost: ImageView

    /**
     * Per-order state store taken from the app component at construction; every refresh and click
     * handler looks up the current order here.
     */
    private val orderStore: DriverState = App.instance.component.driverState
    private val speedSensor: LocationMonitor = App.instance.component.locationMonitor

    /**
     * Time of the last idle toggle that went through; starting at 0 makes the first tap pass the
     * 3-second guard.
     */
    private var lastIdleClickMillis: Long = 0
    /**
     * Stays -1 until a refresh with a meter sets it; the idle button only toggles when this is
     * exactly 0, otherwise the value is passed to showIdleNotAvailable.
     */
    private var freeTime: Long = -1
    /**
     * -1 means not yet seeded; the first refresh with a meter derives it from session time, and
     * each later refresh adds one.
     */
    private var routeSeconds: Long = -1
    private var dialog: Dialog? = null
    /**
     * Looked up with plain findViewById rather than ButterKnife and kept nullable, so refresh
     * skips the zone text when the view is absent.
     */
    private var geoZone: TextView? = null

    /**
     * Scans every state and returns the contId of the first one, in the order stateHolder.all
     * yields, that is not the current order and has orderState 2. Example: current 10 with states
     * [10 in state 2, 12 in state 1, 15 in state 2] gives 15. A result of 0 means no match, and
     * refresh hides the banner on 0.
     */
    private fun findOtherOrderId(): Long {
        for (state in orderStore.stateHolder.all) {
            if (state.contId != currentOrderId && state.orderState == 2) {
                return state.contId
            }
        }
        return 0L
    }

    /**
     * Read from the presenter on every access rather than cached, so all handlers follow an order
     * switch at once.
     */
    private val currentOrderId: Long
        get() = viewModel.getOrderId()

    /**
     * Opens the finish screen only when the order has a tariff and a start meter, and either no
     * next tariff is queued or the end meter already exists. Example: start meter present,
     * nextTariff set and endCalc null, so nothing happens.
     */
    override fun onExpired() {
        val state = orderStore.stateHolder.getState(currentOrderId) ?: return
        if (state.tariff == null) return
        val calc = state.startCalc.get()
        val endCalc = state.endCalc.get()
        if (calc != null && (state.nextTariff == null || endCalc != null)) {
            viewModel.openOrderFinish(currentOrderId)
        }
    }

    @OnClick(R.id.cont_rel)
    fun onContRel() {
        // Recomputed on tap instead of reusing the id found in refresh, because the set of orders
        // can change in between; if none remains, 0 is passed.
        val otherOrderId = findOtherOrderId()
        viewModel.openOrderWork(otherOrderId)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before any use of the bound views below.
        ButterKnife.bind(this)
        viewModel.onResumed()
        chatButtonFrameLayout.visibility = View.GONE
        chatButtonFrameLayout.setOnClickListener { viewModel.openChatIfNeeded() }

        toolbar.setTitle(resources.getString(R.string.quanetro))
        toolbar.setRightIcon(R.drawable.ic_phone)
        toolbar.setLeftClickListener { viewModel.navigateBack() }
        toolbar.setRightClickListener { viewModel.openCalls() }

        geoZone = findViewById(R.id.tt_geo_zone)
        // Lets a long fare shrink to fit the price view; refresh also limits that view to one
        // line.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(rub, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        // GPS indicator: every state resets it, states 1 and 3 also show an error mark
        observe(viewModel.getGpsStateFlow()) { mode ->
            when (mode.ordinal) {
                0 -> {
                    vConnectionState.hide()
                }
                1 -> {
                    vConnectionState.hide()
                    vConnectionState.showError(0)
                }
                2 -> {
                    vConnectionState.hide()
                }
                3 -> {
                    vConnectionState.hide()
                    vConnectionState.showError(1)
                }
            }
        }

        // Each order-id emission triggers a full redraw; this is the only caller of
        // refreshOrderInfo.
        observe(viewModel.getOrderIdFlow()) { refreshOrderInfo() }
        observe(viewModel.getResetFlow()) { tick ->
            if (tick != null) onExpired()
        }
        // A null value disables the exempt button with the plain background, true enables it with
        // the blue one, and false enables it with the plain one. Taps disable it until the flow
        // emits again.
        observe(viewModel.getDischargingFlow()) { mode ->
            if (mode == null) {
                buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder)
                buttonExempt.isEnabled = false
                return@observe
            }
            buttonExempt.isEnabled = true
            if (mode) {
                buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder_blue)
            } else {
                buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder)
            }
        }
        // Once joined, the chat frame becomes visible and is never hidden again here; only the
        // badge follows each value.
        observe(viewModel.getChatJoinedFlow()) { joined ->
            if (joined) {
                if (chatButtonFrameLayout.visibility == View.GONE) {
                    chatButtonFrameLayout.visibility = View.VISIBLE
                }
            }
            chatBadgeImageView.visibility = if (joined) View.VISIBLE else View.GONE
        }
    }

    private fun refreshOrderInfo() {
        // If the order has vanished from the store, the screen hands back to the presenter and
        // draws nothing.
        val state = orderStore.stateHolder.getState(currentOrderId)
        if (state == null) {
            viewModel.returnToQuanetro()
            return
        }
        // Uses the start meter by default and switches to the end meter once the order is sent and
        // an end meter exists.
        var quanetro = state.startCalc.get()
        val nextCalc = state.endCalc.get()
        if (state.sent && nextCalc != null) {
            quanetro = nextCalc
        }
        val payWithBonuses = state.totalValue
        // With no meter yet, the readouts are reset and a waiting text is shown. The block below
        // is skipped, so bonus, idle and payment views keep their previous values.
        if (quanetro == null) {
            rub.visibility = View.GONE
            infoWait.visibility = View.VISIBLE
            infoWait.setText(R.string.wait_upd_cost_order)
            timeRoute.text = ""
            shortName.text = ""
            kmRoute.text = "0.0"
            speedRoute.text = "0"
        } else {
            infoWait.visibility = View.GONE
            rub.maxLines = 1
            rub.visibility = View.VISIBLE
            val cost = formatPrice(null, quanetro.calculateFare(state))
            rub.text = cost
        }
        if (quanetro != null) {
            val speedKmh = speedSensor.speedKmh
            speedRoute.text = String.format("%d", speedKmh)
            if (payWithBonuses != null) {
                bonusCont.visibility = View.VISIBLE
                // Rounds to two places half-up and strips a zero fraction. Example: 150 becomes
                // "150.00" and then "150", while 12.345 becomes "12.35" and stays.
                var bonusPlan = payWithBonuses.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                // drop a zero fraction
                bonusPlan = bonusPlan.replace(",00", "").replace(".00", "")
                bonusValue.text = bonusPlan
            } else {
                bonusCont.visibility = View.GONE
            }
            val otherOrderId = findOtherOrderId()
            if (otherOrderId != 0L) {
                contRel.visibility = View.VISIBLE
                val routeState = orderStore.stateHolder.getState(otherOrderId)
                if (routeState != null) {
                    val address = routeState.points?.firstOrNull()?.text
                    if (address != null) adressStart.text = address
                }
            } else {
                contRel.visibility = View.GONE
            }
            // Seeding converts the milliseconds between updatedAt and the session time to seconds,
            // clamped at 0. Example: 125000 minus 5000 gives 120. Later refreshes add exactly one
            // instead of recomputing.
            if (routeSeconds == (-1).toLong()) {
                val sessionSeconds = (TimeUtils.sessionTime - state.updatedAt.millis) / 1000
                routeSeconds = if (sessionSeconds <= 0) 0 else sessionSeconds
            } else {
                routeSeconds++
            }
            DurationFormatter.bindDuration(routeSeconds, icTimeRoute, timeRoute)
            // totalDistance is divided by 1000 for the km readout; for example 12345 becomes
            // 12.345 before rounding to one decimal.
            val km = roundToOneDecimal(quanetro.fare.totalDistance / 1_000f)
            kmRoute.text = km
            val tariff = state.currentTariff
            val shortNameText = tariff?.shortName
            // The tariff label stays blank unless the current tariff has a non-empty short name.
            if (tariff != null && shortNameText != null && shortNameText.isNotEmpty()) {
                shortName.text = shortNameText
            } else {
                shortName.text = ""
            }
            val zoneView = geoZone
            if (zoneView != null) {
                val conditionName = state.conditionName
                // Falls back to the generic city string when the order has no condition name.
                zoneView.text = conditionName ?: resources.getString(R.string.to_city)
            }
            // -1 when the tariff state has no inclusion
            freeTime = quanetro.fsmState?.inclusion?.freeTime ?: -1L
            // Free time 0 is the only value at which the idle toggle works, so the presenter's
            // idle dialog is dismissed at that point.
            if (freeTime == 0L) viewModel.dismissIdleDialog()
            val idleMillis = quanetro.totalTime
            // mode 3: idle time is being counted
            val active = quanetro.mode == 3
            // Elapsed time is shown from elapsedMillis when the meter was running, else from
            // totalTime, in whole seconds. Example: 90500 ms is passed on as 90.
            if (idleMillis > 0 || active) {
                val elapsed = if (quanetro.wasRunning) quanetro.elapsedMillis else idleMillis
                ttIdleTime.text = TimeUtils.formatMinutesAsTime((elapsed / 1000).toInt())
            }
            // While idle counts, the play icon shows and the background depends on wasRunning;
            // otherwise the pause icon shows with the default idle text.
            if (active) {
                ttIdleTimeOnValue.visibility = View.GONE
                ttIdleTime.visibility = View.VISIBLE
                buttonStatusIdle.setImageResource(R.drawable.ic_taximetr_play)
                if (quanetro.wasRunning) {
                    buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_safe)
                } else {
                    buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_on)
                }
            } else {
                ttIdleTimeOnValue.visibility = View.VISIBLE
                ttIdleTime.visibility = View.GONE
                ttIdleTimeOnValue.setText(R.string.tt_idle_text)
                buttonStatusIdle.setImageResource(R.drawable.ic_tt_pause)
                buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_off)
            }
            // A null type hides the payment views. "cash" gets its own background, text and icon,
            // while "cashless" and every other value share the other background and differ only in
            // text and icon.
            val paymentType = state.paymentType
            if (paymentType == null) {
                textTipeCost.visibility = View.GONE
                iconTipeCost.visibility = View.GONE
            } else {
                if ("cash" == paymentType) {
                    contTipeCost.setBackgroundResource(R.drawable.tt_bg_info_cost_nal)
                    textTipeCost.setText(R.string.tt_nal_cost)
                    iconTipeCost.setImageResource(R.drawable.ic_menu_balance)
                } else if ("cashless" == state.paymentType) {
                    val drawable = VectorDrawableCompat.create(
                        resources, R.drawable.ic_cash_less_while, context.theme
                    )
                    textTipeCost.setText(R.string.contrag_cost)
                    iconTipeCost.setImageDrawable(drawable)
                } else {
                    val drawable = VectorDrawableCompat.create(
                        resources, R.drawable.v3_ic_cr_card_while, context.theme
                    )
                    textTipeCost.setText(R.string.contrag_cost_card)
                    iconTipeCost.setImageDrawable(drawable)
                }
                if ("cash" != paymentType) {
                    contTipeCost.setBackgroundResource(R.drawable.tt_bg_info_cost_contrag)
                }
                textTipeCost.visibility = View.VISIBLE
                iconTipeCost.visibility = View.VISIBLE
            }
            // The subsidies view is shown only for a cancelled order when the presenter's flag
            // check passes.
            binding.subsidies.visibility = if (state.cancelled && viewModel.isFlagEnabled()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the navigation dialog from the most recent successful onNaviClicked.
        if (dialog != null) dialog!!.dismiss()
    }

    @OnClick(R.id.tt_button_exempt)
    fun onExemptClicked() {
        // Disabled at once so repeated taps send no extra requests; the discharging flow
        // re-enables it.
        buttonExempt.isEnabled = false
        viewModel.requestDischarging()
    }

    @OnClick(R.id.tt_button_finish)
    fun onFinishClicked() {
        val state = orderStore.stateHolder.getState(currentOrderId)
        // Without a tariff there is nothing to finish, so the screen hands back to the presenter;
        // otherwise checkArrival gets this view as its callback.
        if (state == null || state.tariff == null) {
            viewModel.returnToQuanetro()
            return
        }
        RideTimerPresenter().checkArrival(this, currentOrderId)
    }

    @OnClick(R.id.tt_button_idle)
    fun onIdleButtonClicked() {
        val now = System.currentTimeMillis()
        // 3-second debounce. The timestamp is only updated after a toggle goes through, so
        // rejected taps do not restart the window.
        if (now - lastIdleClickMillis < 3_000) return
        val state = orderStore.stateHolder.getState(currentOrderId) ?: return
        if (freeTime != 0L) {
            viewModel.showIdleNotAvailable(freeTime)
            return
        }
        // Both meters for the order, under its key and its cost key, are switched active; either
        // may be missing and is then skipped.
        val primary = QuanetroRepository.getInstance().getQuanetro(state.getKey())
        val secondary = QuanetroRepository.getInstance().getQuanetro(state.getCostKey())
        primary?.setActive(true)
        secondary?.setActive(true)
        lastIdleClickMillis = now
    }

    @OnClick(R.id.tt_button_menu)
    fun onMenuClicked() {
        viewModel.openQuanetroMenu()
    }

    @OnClick(R.id.tt_botton_navi)
    fun onNaviClicked() {
        val state = orderStore.stateHolder.getState(currentOrderId)
        val activity = Navigation.activity as MainActivity
        dialog = null
        if (state == null) {
            Toast.makeText(activity, R.string.error_order, Toast.LENGTH_LONG).show()
            return
        }
        if (activity.isFinishing) {
            Toast.makeText(activity, R.string.error_order, Toast.LENGTH_LONG).show()
            return
        }
        // Null points end silently. Points without an addressPoint are dropped, since the
        // navigation rows only list points that have one.
        val points = state.points ?: return
        val filtered = ArrayList<AddressEntry>()
        for (point in points) {
            if (point.addressPoint != null) filtered.add(point)
        }
        val count = filtered.size
        // With no usable point, a toast is shown and the routers are popped back to HomeRouter.
        if (count == 0) {
            Toast.makeText(activity, R.string.error_cost_navi, Toast.LENGTH_LONG).show()
            Navigation.popRoutersUntil("HomeRouter")
            return
        }
        // One label per point plus a final label for the map row. Example: 2 points give 3 labels,
        // with indices 0 and 1 for addresses and 2 for the map row.
        val labels = arrayOfNulls<String>(count + 1)
        val builder = Dialog(activity)
        builder.setOwnerActivity(activity)
        val inflater = builder.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_set_navi_mode, null)
        val title = dialogView.findViewById<TextView>(R.id.dialog_title)!!
        val cancel = dialogView.findViewById<TextView>(R.id.dialog_navi_cancel)!!
        cancel.setOnClickListener(ViewClickListener(builder, 6))
        title.setText(R.string.navi_title_dialog)
        val content = dialogView.findViewById<LinearLayout>(R.id.navi_list_item)!!
        content.removeAllViews()
        for (index in 0 until count) {
            val point = filtered[index]
            // Points without text get a placeholder label.
            labels[index] = if (point.text == null) activity.getString(R.string.navi_null_adress_value) else point.text
            labels[count] = activity.getString(R.string.fragment_quanetro_menu_show_navigation)
        }
        // The inclusive range builds count plus one rows. The last index equals labels.size - 1
        // and gets the maps icon and the dispatch listener, while every earlier row passes the
        // filtered list and its index to NavigationClickListener.
        for (index in 0..count) {
            val label = labels[index]
            val row = LayoutInflater.from(content.context).inflate(R.layout.dialog_navi_row_mod, content, false)
            val addressText = row.findViewById<TextView>(R.id.tv_item_edit_address_map_search_address)!!
            val naviIcon = row.findViewById<ImageView>(R.id.icon_navi)!!
            val mapsIcon = row.findViewById<ImageView>(R.id.icon_maps)!!
            // Both icons are tinted with the theme's primary text colour so they match the row
            // text.
            val tint = ThemeColors.resolveThemeColor(R.attr.color_text_primary, row.context)
            naviIcon.setColorFilter(tint)
            mapsIcon.setColorFilter(tint)
            addressText.text = label
            if (index == labels.size - 1) {
                naviIcon.visibility = View.GONE
                mapsIcon.visibility = View.VISIBLE
                row.setOnClickListener(DispatchClickListener(state, builder, 9))
            } else {
                row.setOnClickListener(NavigationClickListener(activity, filtered, index, builder))
            }
            content.addView(row)
        }
        // Must precede setContentView; requesting a window feature after content is added throws
        // AndroidRuntimeException.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
        builder.setContentView(dialogView)
        builder.show()
        // Stored only after show, so onDestroy can dismiss the dialog that is open.
        dialog = builder
    }

    /**
     * Arrival-check outcome: moves on to address validation with the order id and flag from
     * RideTimerPresenter.
     */
    override fun onArrivalTimeSet(orderId: Long, isChecked: Boolean) {
        viewModel.openAddressValidation(orderId, isChecked)
    }

    override fun onNormal() {
        viewModel.showFinishValidationError()
    }

    /**
     * Reports through a toast that GPS is not available, without changing the screen.
     */
    override fun onNoLocation() {
        Toast.makeText(context, R.string.message_gps_not_available, Toast.LENGTH_LONG).show()
    }
}
