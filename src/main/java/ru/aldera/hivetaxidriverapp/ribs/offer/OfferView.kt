/*
 * Shows an incoming order offer to the driver and lets them accept, decline or skip it. onCreate
 * wires the address list and buttons, picks title and button texts from the auto-accept and
 * preorder flags, and subscribes to view-model flows that fill the cost, distance, payment and
 * tariff fields. Accept and decline stay disabled until the refresh signal emits a non-null value.
 * It then builds a map view in the top-sheet container. Only when that map calls onMapReady does
 * the view load the route and observe route details, which fill the top-sheet texts and draw lines
 * and markers.
 */
package ru.aldera.hivetaxidriverapp.ribs.offer

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.hivetaxi.driver.mayshahrisabz.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding.OfferBinding
import app.orderaddress2.AddressItemDecoration
import app.orderaddress2.OrderAddressAdapter
import model.order.RouteDetails
import model.order.RouteSummary
import offer.OfferInteractorApi
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ui.map2.AddressMarkerModel
import ui.map2.RouteModel
import app.ui.util.hideKeyboard

/**
 * The view is built directly from a binding and an interactor, with no (Context, AttributeSet)
 * constructor, so it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class OfferView(
    binding: OfferBinding,
    interactor: OfferInteractorApi,
    context: Context
) : BaseFrameLayout<OfferBinding, OfferInteractorApi>(binding, interactor, context),
    CommonMapView.OnMapReadyListener {

    /**
     * One adapter instance is attached to routeList in onCreate and refilled by setAddresses on
     * each offer update.
     */
    private val adapter = OrderAddressAdapter()
    /**
     * Assigned near the end of onCreate and read in showRouteInfo, which is only observed after
     * onMapReady.
     */
    private lateinit var mapView: CommonMapView


    override fun onCreate() {
        super.onCreate()
        with(binding) {

            this@OfferView.hideKeyboard()

            // adapter init

            with(routeList) {
                // The qualifier is needed because inside with(routeList) a bare adapter would mean
                // the RecyclerView's own property.
                adapter = this@OfferView.adapter
                layoutManager = LinearLayoutManager(context)
                // Tells RecyclerView that adapter changes never resize it, so it can skip relayout
                // on item updates.
                setHasFixedSize(true)
                // These are dimension resource ids, not pixel values; AddressItemDecoration
                // receives them together with the context.
                val topSpacing = com.intuit.sdp.R.dimen._8sdp
                val bottomSpacing = com.intuit.sdp.R.dimen._8sdp
                val leftSpacing = com.intuit.sdp.R.dimen._9sdp
                addItemDecoration(
                    AddressItemDecoration(
                        topSpacing,
                        bottomSpacing,
                        leftSpacing,
                        context,
                        false
                    )
                )
            }

            // listen button click

            with(acceptButton) {
                setOnClickListener { viewModel.acceptOffer() }
                // Both controls start disabled and are enabled only by the refreshSignalFlow
                // observer below.
                isEnabled = false
            }

            with(declineIcon) {
                setOnClickListener { viewModel.declineOffer() }
                isEnabled = false
            }

            // init title

            val titleText = when {
                // The combined check must come first: auto-accept with preorder gives the
                // return-trip title, auto-accept alone gives the auto-offer title, and everything
                // else gives order_confirm.
                viewModel.isAutoAccept() && viewModel.isPreorder() -> R.string.dialog_auto_offer_return_trip
                viewModel.isAutoAccept() -> R.string.dialog_auto_offer_autooffer
                else -> R.string.order_confirm
            }
            binding.titleText.apply { text = resources.getString(titleText) }

            val buttonText = when {
                viewModel.isAutoAccept() -> R.string.dialog_auto_offer_accept
                else -> R.string.order_confirmation_confirm
            }
            binding.buttonText.apply { text = resources.getString(buttonText) }

            // Auto-accept offers get no skip link; otherwise skip calls closeOffer, which is
            // separate from declineOffer.
            if (viewModel.isAutoAccept()) {
                skipText.isVisible = false
            } else {
                skipText.isVisible = true
                skipText.setOnClickListener { viewModel.closeOffer() }
            }

            // observe offer state

            observe(viewModel.refreshSignalFlow) {
                // Null emissions are ignored, and nothing here disables the buttons again, so once
                // enabled they stay enabled.
                it ?: return@observe
                binding.acceptButton.isEnabled = true
                binding.declineIcon.isEnabled = true
            }

            // observe view model

            observe(viewModel.orderStateFlow) { offer ->
                offer?.let {
                    // A null offer leaves every field as it was. Several setters write to
                    // differently named views, for example setTitle puts clientCost into
                    // orderCostText and setTimeText puts driverCost into driverCostText.
                    setNoteText(it.time)
                    setPickupDistance(it.distanceToDispatch)
                    setDropoffDistance(it.routeDistance)
                    setPaymentIcon(it.paymentMethod)
                    setAddresses(it.addressesList)
                    setSectionVisible(it.isSubsidised)
                    setTipText(it.costModifier, it.isShowCostModifierValue)
                    setTitle(it.clientCost)
                    setBonusText(it.costByBonuses)
                    setCommentText(it.tariffShortTitle)
                    setTimeText(it.driverCost)
                }
            }

            // progress is hidden with a short delay
            observe(viewModel.shiftStartedFlow) { loading ->
                if (loading) binding.progressContainer.isVisible = true
                else scope.launch {
                    // Showing the progress is immediate; only hiding waits 300 ms.
                    delay(300L)
                    binding.progressContainer.isVisible = false
                }
            }

            // if the banner is not there yet, try once more after a delay
            viewModel.getBanner()?.let { progress ->
                binding.acceptTimeProgress.startTimer(
                    progress.percent,
                    progress.millisLeft
                )
            } ?: scope.launch {
                // There is a single retry after 2000 ms; if the banner is still null, the timer
                // never starts.
                delay(2_000)

                viewModel.getBanner()?.let {
                    binding.acceptTimeProgress.startTimer(
                        it.percent,
                        it.millisLeft
                    )
                }
            }

            // The value from getStatusText picks the tile provider. "OSM" gets a tile URL from
            // getTitle, "Yandex" also turns on geocoding, and any other value keeps the builder
            // defaults.
            val tileMapsName: String = viewModel.getStatusText()
            val mapViewBuilder = CommonMapView.MapViewBuilder(tileMapsName)

            when (tileMapsName) {
                "OSM" -> mapViewBuilder.setOsmTileUrl(viewModel.getTitle())
                "Yandex" -> {
                    mapViewBuilder.setOsmTileUrl(viewModel.getTitle())
                    mapViewBuilder.enableGeoCoding()
                }
            }

            // The camera is positioned only when a current offer exists.
            viewModel.getCurrentOffer()?.let { mapViewBuilder.setCameraPosition(it) }
            mapViewBuilder.setOnMapReadyListener(this@OfferView)
            mapViewBuilder.enableZoomToRouteButton()
            // create2 is called after every builder option is set, so the options take effect in
            // the created view.
            mapView = mapViewBuilder.create2(context)
            // The non-null assertion throws if the layout has no fl_top_sheet_maps_container.
            findViewById<FrameLayout>(R.id.fl_top_sheet_maps_container)!!.addView(
                mapView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )

            // Runs last, after all observers above are registered.
            viewModel.checkShift()
        }
    }

    /**
     * A null cost hides the view; otherwise the cost string is shown as given.
     */
    private fun setTitle(text: String?) = binding.orderCostText.apply {
        if (text == null) {
            isVisible = false
        } else {
            isVisible = true
            this.text = text
        }
    }

    private fun setBonusText(text: String?) {

        if (text == null) {
            binding.bonusesIcon.isVisible = false
            binding.costByBonusesText.isVisible = false
        } else {
            binding.bonusesIcon.isVisible = true
            binding.costByBonusesText.apply {
                isVisible = true
                // The bonus amount is inserted as the format argument of
                // dialog_auto_offer_by_bonuses.
                this.text = resources.getString(R.string.dialog_auto_offer_by_bonuses, text)
            }
        }
    }

    private fun setTipText(text: String?, shouldShowCostModifierText: Boolean) {
        if (text != null) {
            binding.costModifierIcon.isVisible = true

            // The icon appears whenever a modifier exists. The value text is shown only when the
            // flag is set, and this branch leaves its visibility unchanged otherwise.
            if (shouldShowCostModifierText) {
                binding.costModifierText.apply {
                    isVisible = true
                    this.text = text
                }
            }

        } else {
            binding.costModifierIcon.isVisible = false
            binding.costModifierText.isVisible = false
        }
    }

    private fun setPickupDistance(distance: String?) {
        val unit = resources.getString(R.string.distance_string)

        // For example "3.2" becomes "3.2 " plus the distance unit, and null becomes the
        // not_available text plus the unit.
        val text = if (distance != null) {
            distance + " " + unit
        } else {
            resources.getString(R.string.not_available) + " " + unit
        }
        binding.pickupDistanceText.text = text
    }

    private fun setTimeText(text: String?) = binding.driverCostText.apply {
        if (text == null) {
            isVisible = false
        } else {
            isVisible = true
            this.text = text
        }
    }

    /**
     * Codes 1 to 3 select cash, card or partner icons. Any other nonzero code throws
     * NoWhenBranchMatchedException inside the orderStateFlow observer.
     */
    private fun setPaymentIcon(type: Int) {
        when (type) {
            // 0 means no payment kind is given
            0 -> binding.payKindIcon.isVisible = false
            else -> {
                binding.payKindIcon.apply {
                    when (type) {
                        1 -> setImageResource(R.drawable.ic_pay_by_cash)
                        2 -> setImageResource(R.drawable.ic_pay_by_card)
                        3 -> setImageResource(R.drawable.ic_pay_by_partner)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

    /**
     * Same formatting as setPickupDistance, applied to the route distance view.
     */
    private fun setDropoffDistance(distance: String?) {
        val unit = resources.getString(R.string.distance_string)

        val text = if (distance != null) {
            distance + " " + unit
        } else {
            resources.getString(R.string.not_available) + " " + unit
        }

        binding.routeDistanceText.text = text
    }

    private fun setSectionVisible(isSubsidised: Boolean) {
        binding.subsidiesIcon.isVisible = isSubsidised
    }

    private fun setCommentText(text: String?) {
        binding.tariffText.apply {
            if (text == null) {
                isVisible = false
            } else {
                isVisible = true
                this.text = text
            }
        }
    }

    private fun setNoteText(text: String?) {
        if (text != null) {
            binding.timeText.apply {
                isVisible = true
                this.text = text
            }
        } else {
            binding.timeText.isVisible = false
        }
    }

    private fun setAddresses(addresses: List<RouteSummary>?) {
        // A null list keeps whatever items the adapter already has.
        addresses?.let { adapter.setItems(it) }
    }

    override fun onMapReady() {
        // The route is requested and observed only after the map is ready, so showRouteInfo always
        // draws on an initialised map.
        viewModel.loadRoute()
        observe(viewModel.routeStateFlow, ::showRouteInfo)
    }


    private fun showRouteInfo(route: RouteDetails?) {
        route?.apply {

            originName?.let { label ->
                val title = when {
                    // A colon value such as "1:25" becomes "1 <hour> 25", and then " <min>" is
                    // appended; a value without a colon just gets the minute suffix.
                    label.contains(":") -> label.replace(
                        ":", " " + resources.getString(R.string.hour_string) + " "
                    )
                    else -> label
                }
                val text = "$title " + resources.getString(R.string.min_string)
                binding.topSheetMap.tvTopSheetMapTimeToOrder.text = text
            }

            // destinationName is shown with the km suffix in the distance-to-order view.
            destinationName?.let { label ->
                val time = label + " " + resources.getString(R.string.km)
                binding.topSheetMap.tvTopSheetMapDistanceToOrder.text = time
            }

            routeName?.let { label ->

                val title: String = when {
                    // Same hour and minute rewriting as originName, written to the route time
                    // view.
                    label.contains(":") -> label.replace(
                        ":", " " + resources.getString(R.string.hour_string) + " "
                    )
                    else -> label
                }

                binding.topSheetMap.tvTopSheetMapRouteTime.text =
                    "${title + " " + resources.getString(R.string.min_string)}"
            }

            distanceText?.let { label ->
                val distance = label + " " + resources.getString(R.string.km)
                binding.topSheetMap.tvTopSheetMapRouteDistance.text = distance
            }

            // The polyline is drawn in button_primary and the stop points in bg_blak, each as a
            // separate RouteModel.
            polylinePoints?.let {
                mapView.applyMapOptions(
                    RouteModel(
                        points = it,
                        lineColor = R.color.button_primary
                    )
                )
            }

            stopPoints?.let {
                mapView.applyMapOptions(
                    RouteModel(
                        points = it,
                        lineColor = R.color.bg_blak
                    )
                )
            }

            // points without a position get no marker
            val markers = labels?.mapNotNull {
                // A null or empty label falls back to navi_null_adress_value. For example ("",
                // pos) still gets a marker with the fallback text, while ("A", null) is dropped.
                var markerText = it.first.orEmpty()
                if (markerText.isEmpty()) {
                    markerText = resources.getString(R.string.navi_null_adress_value)
                }
                it.second?.let { position -> AddressMarkerModel(markerText, position) }
            }.orEmpty()

            // Called even when labels is null, with an empty list in that case.
            mapView.drawMarkers(ArrayList(markers))

            // Extras are applied as map config only when present.
            extras?.apply {
                mapView.applyConfig(this)
            }

            mapView.clearMap()
        }
    }
}
