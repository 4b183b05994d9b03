/*
 * Builds and refreshes a home screen of large card buttons plus a side drawer, all held in one
 * view binding. onCreate sets up the toolbar, hides several drawer items, fills the version label,
 * routes every click through one onClick dispatcher to a presenter method, and subscribes to
 * thirteen presenter flows. Each subscription gets a handler object built around this view, and
 * the companion's HomeView extension functions turn incoming values into colours, texts, sizes and
 * visibility. The only mutable state kept here is isFirstUpdate, which bindShiftSwitch reads and
 * clears. Avatar loading goes through loadBitmap, whose work is launched on the view's scope.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.hivetaxi.driver.mayshahrisabz.R
import app.home.di.HomePresenterContract
import app.binding.HomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.profile.CarInfo
import app.profile.DriverInfo
import app.profile.DriverPlan
import app.profile.DriverStatus
import app.profile.LocationStatus
import app.profile.OrdersCount
import app.profile.StandInfo
import app.rib.api.BaseView.ObserveHelper as FlowObserver
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.getThemeColor

@Suppress("detekt:MagicNumber")
@SuppressLint("ViewConstructor")
class HomeView(
    binding: HomeBinding,
    private val presenter: HomePresenterContract,
    context: Context
) : BaseFrameLayout<HomeBinding, HomePresenterContract>(binding, presenter, context), View.OnClickListener {

    /**
     * Stays true until bindShiftSwitch has run once, so only the very first switch update is
     * applied without the switch's animation or change event.
     */
    private var isFirstUpdate = true

    /**
     * Setup order matters: the superclass runs first, then views are configured and listeners
     * attached, and the flow subscriptions come last.
     */
    override fun onCreate() {
        super.onCreate()

        // Local copy of the binding, so the toolbar lambdas below capture a plain value rather
        // than reading the property each time they fire.
        val binding = binding
        binding.toolbar.run {
            setLeftIcon(R.drawable.ic_drawer_menu)
            setRightIcon(R.drawable.ic_phone)

            setLeftClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
            setRightClickListener { presenter.onSettingsClicked() }
        }

        // The switch is set silently only when the presenter reports online, and the value passed
        // is that same check, so this branch can only ever set it to checked; when offline, the
        // switch keeps its layout default.
        if (presenter.isOnline()) {
            binding.shiftSwitch.setCheckedImmediatelyNoEvent(presenter.isOnline())
        }

        // All eight home card buttons share this view as their click listener, so their behaviour
        // is decided entirely by the id branches in onClick.
        binding.run {
            shiftSwitchContainer.setOnClickListener(this@HomeView)
            tariffButton.setOnClickListener(this@HomeView)
            cyroRioButton.setOnClickListener(this@HomeView)
            ordersButton.setOnClickListener(this@HomeView)
            moneyButton.setOnClickListener(this@HomeView)
            standButton.setOnClickListener(this@HomeView)
            optionButton.setOnClickListener(this@HomeView)
            exitButton.setOnClickListener(this@HomeView)
        }

        // The presenter call runs first, and the return-trip card is hidden regardless of what it
        // does.
        presenter.onClose2()
        binding.returnTripButton.isVisible = false

        val drawerMenu = binding.drawerMenu

        // After this presenter call, all three certificate views in the drawer (separator, icon,
        // label) are hidden together.
        presenter.onLogout()
        drawerMenu.certificateSeparator.isVisible = false
        drawerMenu.certificateIcon.isVisible = false
        drawerMenu.certificateLabel.isVisible = false

        presenter.onStop()
        // The debug icon is looked up by id, and the non-null assertion throws if the drawer
        // layout has no view with that id.
        drawerMenu.root.findViewById<View>(R.id.iv_home_drawer_debug)!!.isVisible = false
        drawerMenu.debugLabel.isVisible = false

        // The version string resource is passed through the presenter's formatPhone, and whatever
        // it returns becomes the version label text.
        val versionTitle2 = resources.getString(R.string.home_drawer_version)
        val versionTitle = presenter.formatPhone(versionTitle2)
        drawerMenu.versionLabel.text = versionTitle

        //region Listeners

        drawerMenu.phoneContainer.setOnClickListener(this)
        // Drawer entries also route to onClick. Hidden views such as the debug and certificate
        // labels still get listeners, so making them visible again makes them clickable with no
        // further setup.
        drawerMenu.helpLabel.setOnClickListener(this)
        drawerMenu.prinonoLabel.setOnClickListener(this)
        drawerMenu.settingsLabel.setOnClickListener(this)
        drawerMenu.supportLabel.setOnClickListener(this)
        drawerMenu.debugLabel.setOnClickListener(this)
        drawerMenu.notificationsLabel.setOnClickListener(this)
        drawerMenu.aboutLabel.setOnClickListener(this)
        drawerMenu.avatarContainer.setOnClickListener(this)
        drawerMenu.certificateLabel.setOnClickListener(this)

        //endregion

        val presenter = presenter
        // Each presenter flow is paired with its own handler object for the whole life of this
        // view. FlowObserver.observe receives the view, so it can tie the subscription to it.
        // Changing which flow feeds which handler changes which widget a given update reaches.
        presenter.run {
            FlowObserver.observe(this@HomeView, observeOrders(), ConnectionStateUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeEnabled(), ShiftSwitchStateUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeDialogs(), DriverInfoUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeAlerts(), CarInfoUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeMode(), ButtonPlanUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeOnlineStatus(), CyroRioStateUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeEvents(), ReturnTripStateUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeRoute(), ButtonOrdersUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeTitle(), DriverBalanceUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeLocation(), StandInfoUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeBalance(), ButtonOptionsUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeLoading(), PrinonoStatusUpdateRef(this@HomeView))
            FlowObserver.observe(this@HomeView, observeMessage(), UnreadNewsCountUpdateRef(this@HomeView))
        }
    }

    /**
     * Returns true only when the start drawer was open and a close was requested, so a caller can
     * tell whether the action was consumed. Returns false and does nothing otherwise.
     */
    fun closeDrawerIfOpen(): Boolean {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    /**
     * Each resume triggers presenter.onSettingsClicked. It does not call the superclass onResume.
     */
    override fun onResume() {
        presenter.onSettingsClicked()
    }

    /**
     * Maps a clicked view's id to exactly one presenter call. Ids with no branch, such as the
     * toolbar icons that have their own lambdas, are ignored.
     */
    override fun onClick(view: View?) {
        // A null view is ignored rather than treated as an error.
        if (view == null) return
        when (view.id) {
            R.id.cv_home_button_exit -> {
                presenter.onRefresh()
            }
            R.id.cv_home_button_free_ride -> {
                presenter.onPause()
            }
            R.id.cv_home_button_money -> {
                presenter.onPermissionDenied()
            }
            R.id.cv_home_button_option -> {
                presenter.onStart()
            }
            R.id.cv_home_button_orders -> {
                presenter.onScreenShown()
            }
            R.id.cv_home_button_return_trip -> {
                presenter.onRetry()
            }
            R.id.cv_home_button_stand -> {
                presenter.onCreate()
            }
            R.id.cv_home_button_tariff -> {
                presenter.onAttach()
            }
            R.id.fl_home_shift_switch -> {
                presenter.onProfileClicked()
            }
            R.id.iv_home_drawer_avatar_container -> {
                presenter.onCancel()
            }
            R.id.ll_home_drawer_phone_container -> {
                presenter.onBackPressed()
            }
            R.id.tv_home_drawer_about -> {
                presenter.onMapReady()
            }
            R.id.tv_home_drawer_notifications -> {
                presenter.onDrawerOpened()
            }
            R.id.tv_home_drawer_certificate -> {
                presenter.onCertificateClicked()
            }
            R.id.tv_home_drawer_debug -> {
                presenter.onDestroyView()
            }
            R.id.tv_home_drawer_help -> {
                presenter.onScreenHidden()
            }
            R.id.tv_home_drawer_prinono -> {
                presenter.onResume()
            }
            R.id.tv_home_drawer_settings -> {
                presenter.onBackground()
            }
            R.id.tv_home_drawer_support -> {
                presenter.onOrderAccepted()
            }
        }
    }

    companion object {

        /**
         * Takes its enabled state from whether the plan has a name. For example, name "X", endDate
         * null and ordersLeft "3" gives an enabled card titled "X", a hidden time row, a visible
         * orders row, details shown and an 18sdp title.
         */
        @Suppress("detekt:LongParameterList", "detekt:LongMethod", "detekt:ComplexMethod")
        fun HomeView.bindTariffButton(plan: DriverPlan) {

            val isEnabled = plan.driverPlanName != null

            // The non-null assertion is safe in this branch only because isEnabled was derived
            // from this same property being non-null.
            val text = if (isEnabled) plan.driverPlanName!!
            else resources.getString(R.string.home_button_text_tariff)

            val bgColor = if (isEnabled) ContextCompat.getColor(context, R.color.color_bg_button_driver_plan)
            else getThemeColor(R.attr.color_disabled, context)
            val textColor = if (isEnabled) ContextCompat.getColor(context, R.color.bg_white)
            else getThemeColor(R.attr.color_text_disabled, context)

            binding.run {
                tariffButton.isEnabled = isEnabled
                tariffButton.setCardBackgroundColor(bgColor)
                tariffIcon.setColorFilter(textColor)
                tariffTitleText.text = text
                tariffTitleText.setTextColor(textColor)

                if (isEnabled) {
                    val timeText = plan.endDate
                    val ordersText = plan.ordersLeft

                    if (timeText != null) {
                        tariffTimeIcon.isVisible = true
                        tariffTimeText.isVisible = true
                        tariffTimeText.text = timeText
                    } else {
                        tariffTimeIcon.isVisible = false
                        tariffTimeText.isVisible = false
                    }

                    if (ordersText != null) {
                        tariffOrdersIcon.isVisible = true
                        tariffOrdersCountText.isVisible = true
                        tariffOrdersCountText.text = ordersText
                    } else {
                        tariffOrdersIcon.isVisible = false
                        tariffOrdersCountText.isVisible = false
                    }


                    // The details block appears if at least one of the time or orders rows has
                    // data. When both are null, the whole block is hidden, not just its rows.
                    tariffDetailsLayout.isVisible = timeText != null || ordersText != null
                    // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX. Any other
                    // unit would scale the size a second time.
                    tariffTitleText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(com.intuit.sdp.R.dimen._18sdp)
                    )
                } else {
                    tariffDetailsLayout.isVisible = false
                    tariffTitleText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(com.intuit.sdp.R.dimen._15sdp)
                    )
                }
            }
        }

        /**
         * Both null and an empty string count as having no places, which disables the card, greys
         * it out and hides the count text.
         */
        fun HomeView.bindOptionsButton(optionsPlaces: String?) {

            val hasPlaces = !optionsPlaces.isNullOrEmpty()
            val bgColor =
                if (hasPlaces) ContextCompat.getColor(context, R.color.color_bg_button_options)
                else getThemeColor(R.attr.color_disabled, context)
            val textColor =
                if (hasPlaces) ContextCompat.getColor(context, R.color.text_white)
                else getThemeColor(R.attr.color_text_disabled, context)

            binding.run {
                // Null becomes an empty string, so no stale count stays in the hidden text view.
                optionCountText.text = optionsPlaces ?: ""
                optionCountText.isVisible = hasPlaces

                optionIcon.setColorFilter(textColor)
                optionTitleText.setTextColor(textColor)

                optionButton.isEnabled = hasPlaces
                optionButton.setCardBackgroundColor(bgColor)
            }
        }

        /**
         * Copies the three order counts straight into their text views, with no formatting or
         * checks.
         */
        fun HomeView.bindDriverInfo(ordersCount: OrdersCount) {
            binding.run {
                currentOrdersCountText.text = ordersCount.currentOrders
                preordersCountText.text = ordersCount.preOrders
                myOrdersCountText.text = ordersCount.myOrdersCount
            }
        }

        /**
         * Shows car details only when both model and registration number are present. For example,
         * model present but registration null shows all three placeholder strings in the disabled
         * colour, and the registration label is disabled.
         */
        @Suppress("detekt:LongMethod", "detekt:ComplexMethod")
        fun HomeView.bindDrawerProfile(driverProfile2: CarInfo) {

            val hasCarInfo = driverProfile2.carModel != null
                    && driverProfile2.carRegNum != null
            val textColorId =
                if (hasCarInfo) getThemeColor(R.attr.color_text_secondary, context)
                else getThemeColor(R.attr.color_text_disabled, context)
            // The call sign is shown only when car info is complete and the call sign itself is
            // non-null. Otherwise the placeholder string is used.
            val callSign = if (hasCarInfo && driverProfile2.callSign != null) driverProfile2.callSign!!
            else resources.getString(R.string.home_drawer_callsign)
            val carModel = if (hasCarInfo) driverProfile2.carModel!!
            else resources.getString(R.string.home_drawer_car_model)
            val carRegNumber = if (hasCarInfo) driverProfile2.carRegNum!!
            else resources.getString(R.string.home_drawer_car_number)

            binding.drawerMenu.run {
                callsignLabel.run {
                    text = callSign
                    // The call sign colour follows its own nullness, not hasCarInfo. A complete
                    // car with a null call sign shows a disabled-coloured placeholder beside
                    // normally coloured car details.
                    setTextColor(
                        if (driverProfile2.callSign == null) getThemeColor(R.attr.color_text_disabled, callsignLabel.context)
                        else textColorId
                    )
                }
                carModelIcon.setColorFilter(textColorId)
                carModelLabel.run {
                    text = carModel
                    setTextColor(textColorId)
                }
                regnumLabel.run {
                    text = carRegNumber
                    setTextColor(textColorId)
                    isEnabled = hasCarInfo
                }
            }
        }

        /**
         * Switches on the enum's position, not its names. Ordinals 0 and 2 only hide the
         * indicator; 1 and 3 hide it and then call showError with 0 or 1. Any ordinal beyond 3
         * leaves the indicator untouched.
         */
        fun HomeView.applyConnectionState(state: LocationStatus) {
            when (state.ordinal) {
                0 -> {
                    binding.connectionState.hide()
                }
                1 -> {
                    binding.connectionState.run {
                        hide()
                        showError(0)
                    }
                }
                2 -> {
                    binding.connectionState.hide()
                }
                3 -> {
                    binding.connectionState.run {
                        hide()
                        showError(1)
                    }
                }
            }
        }

        /**
         * Sets the balance text, including null, and always enables the money card with its fixed
         * colour; there is no disabled state here.
         */
        fun HomeView.bindMoneyButton(balance: String?) {
            binding.run {
                moneyValueText.text = balance

                moneyButton.isEnabled = true
                moneyButton.setCardBackgroundColor(
                    ContextCompat.getColor(
                        moneyButton.context, R.color.color_bg_button_money
                    )
                )
            }
        }

        /**
         * Delegates to the private updateDriverInfo, which is reachable only from inside this
         * class.
         */
        fun HomeView.onDriverInfoChanged(driverInfo: DriverInfo) {
            updateDriverInfo(driverInfo)
        }

        /**
         * Colours and enables the card bound as cyroRioButton. Only its icon is tinted, and no
         * title text is touched.
         */
        fun HomeView.bindQuanetroButton(isEnabled: Boolean) {
            val bgColor =
                if (isEnabled) ContextCompat.getColor(context, R.color.color_bg_button_taximiter)
                else getThemeColor(R.attr.color_disabled, context)
            val textColor =
                if (isEnabled) ContextCompat.getColor(context, R.color.bg_white)
                else getThemeColor(R.attr.color_text_disabled, context)

            binding.run {
                cyroRioIcon.setColorFilter(textColor)

                cyroRioButton.isEnabled = isEnabled
                cyroRioButton.setCardBackgroundColor(bgColor)
            }
        }

        /**
         * Shows or hides the drawer icon and label together, so they never disagree.
         */
        fun HomeView.setPrinonoVisible(visible: Boolean) {
            binding.drawerMenu.run {
                if (visible) {
                    prinonoIcon.isVisible = true
                    prinonoLabel.isVisible = true
                } else {
                    prinonoIcon.isVisible = false
                    prinonoLabel.isVisible = false
                }
            }
        }

        /**
         * The card counts as enabled for ENABLED or ACTIVE; any other status greys it out and
         * disables it.
         */
        fun HomeView.bindByTheWayButton(status: DriverStatus) {
            val isEnabled = status == DriverStatus.ENABLED || status == DriverStatus.ACTIVE
            val bgColor =
                if (isEnabled) ContextCompat.getColor(context, R.color.color_bg_button_by_the_way)
                else getThemeColor(R.attr.color_disabled, context)
            val textColor =
                if (isEnabled) ContextCompat.getColor(context, R.color.bg_white)
                else getThemeColor(R.attr.color_text_disabled, context)

            // The icon is chosen by ordinal: 0 and 2 give the regular icon, 1 the cancel icon, and
            // any other ordinal throws, so adding an enum constant makes this crash until a branch
            // is added.
            val iconRes = when (status.ordinal) {
                0 -> R.drawable.ic_by_the_way
                1 -> R.drawable.ic_by_the_way_cancel
                2 -> R.drawable.ic_by_the_way
                else -> throw NoWhenBranchMatchedException()
            }

            binding.byTheWayIcon.run {
                setImageResource(iconRes)
                setColorFilter(textColor)
            }

            binding.returnTripButton.run {
                this.isEnabled = isEnabled
                setCardBackgroundColor(bgColor)
            }
        }

        /**
         * Texts and the container's activated state always follow the value. The switch widget
         * itself is touched only when its state differs.
         */
        fun HomeView.bindShiftSwitch(isChecked: Boolean) {
            binding.run {
                shiftOnText.isVisible = isChecked
                shiftOffText.isVisible = !isChecked
                shiftSwitchContainer.isActivated = isChecked
                // The first update (isFirstUpdate true) is applied silently. Later mismatches go
                // through the normal checked setter, which can trigger the switch's change
                // handling.
                if (shiftSwitch.isChecked != isChecked) {
                    if (isFirstUpdate)
                        shiftSwitch.setCheckedImmediatelyNoEvent(isChecked)
                    else
                        shiftSwitch.isChecked = isChecked
                }
                // Cleared on every call, even when no switch change was needed, so only the very
                // first call can use the silent path.
                isFirstUpdate = false
            }
        }

        /**
         * Three cases. A null name disables the card, shows the default stand label at 15sdp and
         * hides the queue. An empty name enables it and shows the not-in-stand label at 15sdp with
         * the queue hidden. A non-empty name shows the name at 20sdp with the queue.
         */
        @Suppress("detekt:ComplexMethod", "detekt:LongMethod")
        fun HomeView.bindStandButton(stand: StandInfo) {

            val hasStand = stand.standName != null
            val standTitle =
                if (hasStand) {
                    if (stand.standName!!.isEmpty()) {
                        resources.getString(R.string.home_button_text_not_in_stand)
                    } else {
                        stand.standName!!
                    }
                } else {
                    resources.getString(R.string.home_button_text_stand)
                }

            val textSize =
                if (hasStand)
                    if (!stand.standName.isNullOrEmpty())
                        resources.getDimension(com.intuit.sdp.R.dimen._20sdp)
                    else
                        resources.getDimension(com.intuit.sdp.R.dimen._15sdp)
                else
                    resources.getDimension(com.intuit.sdp.R.dimen._15sdp)

            val bgColor =
                if (hasStand) ContextCompat.getColor(context, R.color.color_bg_button_stand)
                else getThemeColor(R.attr.color_disabled, context)
            val textColor =
                if (hasStand) ContextCompat.getColor(context, R.color.text_white)
                else getThemeColor(R.attr.color_text_disabled, context)

            binding.run {
                standButton.isEnabled = hasStand
                standButton.setCardBackgroundColor(bgColor)

                // The queue is visible only for a non-empty name, yet the queue texts below are
                // written in every case.
                standQueueLayout.isVisible = !stand.standName.isNullOrEmpty()

                standIcon.setColorFilter(textColor)
                standNameText.text = standTitle
                standNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                standNameText.setTextColor(textColor)

                standQueueCurrentText.text = stand.queueCurrent
                standQueueTotalText.text = stand.queueTotal
            }
        }

        /**
         * A null or blank title hides both the news marker and the drawer count label. Any other
         * text shows both and puts the title in the label.
         */
        fun HomeView.bindDrawerSubtitle(title: String?) {
            binding.run {
                if (title == null || title.isBlank()) {
                    haveNewsView.isVisible = false
                    drawerMenu.newsCountLabel.isVisible = false
                } else {
                    haveNewsView.isVisible = true
                    drawerMenu.newsCountLabel.isVisible = true
                    drawerMenu.newsCountLabel.text = title
                }
            }
        }

        /**
         * The tint depends on presenter.isOnline() at the moment of the call, so a later online
         * change does not recolour these views until this runs again.
         */
        private fun HomeView.updateDriverInfo(driverInfo: DriverInfo) {
            val drawerMenu = binding.drawerMenu
            // The same colour is used for the avatar tint, the rating text and the avatar error
            // path.
            val color = getThemeColor(
                if (presenter.isOnline())
                    R.attr.color_text_secondary
                else
                    R.attr.color_text_disabled,
                context
            )

            // avatar
            if (!driverInfo.avatarInfo.third.isBlank()) {
                // avatarInfo's first two values are used as header names and the third as the
                // image address; a blank address skips loading and only tints the current avatar.
                scope.launch {
                    loadBitmap(
                        driverInfo.avatarInfo.first,
                        driverInfo.avatarInfo.second,
                        driverInfo.avatarInfo.third,
                        AvatarLoadCallback(drawerMenu),
                        AvatarTintAction(drawerMenu, color)
                    )
                }
            } else {
                // No request is made here, so the avatar keeps whatever image it already has, only
                // recoloured.
                drawerMenu.avatarImage.setColorFilter(color)
            }

            // rating
            drawerMenu.ratingLabel.run {
                text = driverInfo.rating
                setTextColor(color)
            }

            // phone
            drawerMenu.phoneLabel.run {
                // The phone row is hidden when the number is blank, and shown with the number
                // otherwise.
                if (!driverInfo.phoneForTransfer.isBlank()) {
                    isVisible = true
                    text = driverInfo.phoneForTransfer
                } else {
                    isVisible = false
                }
            }
        }

        /**
         * Loads the image at [address], sending two headers whose values come from the presenter.
         */
        private fun HomeView.loadBitmap(
            firstHeaderName: String,
            secondHeaderName: String,
            address: String,
            callbackOnSuccess: (Bitmap?) -> Unit,
            callbackOnError: () -> Unit
        ) {
            // Memory and disk cache keys are both the bare address, so two requests for the same
            // address share cached images even if their header values differ.
            val imageRequest = ImageRequest.Builder(context)
                .data(address)
                .addHeader(firstHeaderName, presenter.getCurrentAddress())
                .addHeader(secondHeaderName, presenter.getSubtitle())
                .diskCacheKey(address)
                .memoryCacheKey(address)
                .target(object : Target {
                    override fun onError(error: Drawable?) {
                        // Failure does not run the callback directly; it launches
                        // BitmapRequestAction on the view's scope with the error callback.
                        scope.launch(block = BitmapRequestAction(callbackOnError))
                    }

                    override fun onSuccess(result: Drawable) {
                        // The loaded drawable and success callback are handed to
                        // DrawableToBitmapAction, launched on the view's scope.
                        scope.launch(block = DrawableToBitmapAction(callbackOnSuccess, result))
                    }

                    // The placeholder phase is ignored, so the avatar keeps its previous image
                    // until success or error.
                    override fun onStart(placeholder: Drawable?) {}
                })
                .listener(ImageRequestListener())
                .build()

            // execute suspends until the request finishes; it is started on the IO dispatcher
            // inside the view's scope, and results come back only through the target above.
            scope.launch(Dispatchers.IO) {
                Coil.imageLoader(context).execute(imageRequest)
            }
        }
    }
}
