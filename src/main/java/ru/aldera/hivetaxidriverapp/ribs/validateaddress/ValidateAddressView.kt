/*
 * Looks up the nearest address to the driver's current GPS position and offers to add it to the
 * current order's route or to swap it in for the last point. onCreate sends one nearest-address
 * request over the socket and listens on the bus. The matching reply, or a reverse geocode when
 * the reply is empty, is stored in pendingAddress and drives updateViews. The button handlers turn
 * that address into a route edit request, and another handler opens the address-list editor on top
 * of this screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.binding.ValidateOrderComplectBinding
import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.AddressEntry
import app.domain.store.DriverState
import app.domain.store.GeoAddressResolver
import app.editaddress.EditAddressList
import app.editaddress.EditAddressListInteractor
import app.rib.api.BaseRouter
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import addressvalidation.ValidateAddressInteractor
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressFindNearest
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderEditRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter

@SuppressLint("ViewConstructor")
class ValidateAddressView(
    binding: ValidateOrderComplectBinding,
    interactor: ValidateAddressInteractor,
    context: Context,
) : BaseFrameLayout<ValidateOrderComplectBinding, ValidateAddressInteractor>(binding, interactor, context) {

    /**
     * These services come from the application-wide component when the view is constructed, not
     * through the constructor.
     */
    private val locationService: LocationMonitor = App.instance.component.locationMonitor
    private val driverState: DriverState = App.instance.component.driverState
    private val appConfig: AppConfig = App.instance.component.config
    private val hiveBus: HiveBus = App.instance.component.hiveBus
    /**
     * Holds the id returned by WSAddressFindNearest.request; bus replies that carry any other id
     * are ignored.
     */
    private var requestId: Int? = null
    /**
     * Set in onCreate so a second onCreate call on the same view does not send a second request.
     */
    private var requested = false
    private var requesterTag: String? = null
    /**
     * The address to offer; updateViews dereferences it with !!, so it must be set before
     * updateViews runs, which applyAddress ensures.
     */
    private var pendingAddress: WS_Address? = null

    @BindView(R.id.validate_order_info)
    lateinit var validateOrderInfo: TextView

    @BindView(R.id.button_validate_order0)
    lateinit var buttonValidateOrder0: TextView

    @BindView(R.id.button_validate_order_prev0)
    lateinit var buttonValidateOrderPrev0: TextView

    @BindView(R.id.cont_case2_order1)
    lateinit var buttonCase2AddresscontOrder1: LinearLayout

    @BindView(R.id.button_validate_order1)
    lateinit var buttonValidateOrder1: TextView

    @BindView(R.id.cont_button_one)
    lateinit var contButtonOne: LinearLayout

    @BindView(R.id.button_add_address)
    lateinit var buttonAddAddress: LinearLayout

    @BindView(R.id.ic_button_add_address)
    lateinit var icAddAddress: ImageView

    @BindView(R.id.order_work_toolbar)
    lateinit var toolbar: Toolbar

    private fun applyAddress(address: WS_Address?) {
        pendingAddress = address
        updateViews()
    }

    private val orderId: Long
        get() = viewModel.getOrderId()

    /**
     * Edits a copy of the order's route: append adds at the end, otherwise the last point is
     * replaced. For example, route [A, B] with N becomes [A, B, N] or [A, N]. Nothing is sent if
     * the order is not found or the address is null.
     */
    private fun updateRoute(newAddress: WS_Address?, orderId: Long, append: Boolean) {
        val order = driverState.stateHolder.findOrder(orderId) ?: return
        if (newAddress == null) return
            val route = ArrayList(order.route.route)
            if (append) {
                route.add(newAddress)
            } else {
                route[route.size - 1] = newAddress
            }
            WSOrderEditRoute.request(orderId, route)
    }

    /**
     * Chooses one of three layouts. Case 2 is an unfinished last point. Otherwise an add-only
     * order hides the replace option, and any other order shows both the replace and add choices.
     */
    private fun updateViews() {
        val order = driverState.stateHolder.findOrder(this.orderId) ?: return
        // Case 2: the route has at least two points and the last one has no coordinates
        var isCase2 = false
        if (order.points.size >= 2) {
            // Cast to nullable so that a null last point also counts as case 2. The let returns
            // Unit, so the elvis branch runs only when the point or its latLng is null.
            val lastPoint = order.points[order.points.size - 1] as AddressEntry?
            lastPoint?.latLng?.let { isCase2 = false } ?: run { isCase2 = true }
        } else {
            isCase2 = false
        }

        if (isCase2) {
            contButtonOne.setPadding(0, 0, 0, 0)
            validateOrderInfo.setText(R.string.validate_order_info_case2)
            buttonAddAddress.visibility = View.GONE
            buttonCase2AddresscontOrder1.visibility = View.VISIBLE
            icAddAddress.visibility = View.VISIBLE
        } else if (viewModel.isAddOnly()) {
            buttonCase2AddresscontOrder1.visibility = View.GONE
            icAddAddress.visibility = View.GONE
            validateOrderInfo.setText(R.string.validate_order_info_case1)
            buttonValidateOrderPrev0.setText(R.string.b_v_order_pr0)
        } else {
            contButtonOne.setPadding(0, 0, 0, 0)
            buttonCase2AddresscontOrder1.visibility = View.VISIBLE
            icAddAddress.visibility = View.VISIBLE
            validateOrderInfo.setText(R.string.validate_order_info_case2)
            buttonValidateOrderPrev0.setText(R.string.aa_add_adress_route)
        }

        // Both buttons show the same address, since adding and replacing both use pendingAddress.
        buttonValidateOrder0.text = pendingAddress!!.stringAddressSearch
        buttonValidateOrder1.text = pendingAddress!!.stringAddressSearch

        toolbar.setTitle(resources.getString(R.string.owf_header))
        toolbar.setLeftClickListener {
            goBack()
        }
    }

    private fun goBack() {
        viewModel.goBack()
    }

    @OnClick(R.id.button_add_address)
    fun onAdd() {
        updateRoute(pendingAddress, orderId, true)
    }

    @OnClick(R.id.cont_case2_order1)
    fun onRepl() {
        updateRoute(pendingAddress, orderId, false)
    }

    @Subscribe
    fun onBusAddressFindNearest(event: BusAddressFindNearest) {
        // The location is read again here because a fallback lookup needs current coordinates.
        // Without a fix, a toast is shown and no address is applied.
        if (requestId != event.requestId) return
        val latLng = locationService.getLatLng()
        if (latLng == null) {
            Toast.makeText(context, R.string.message_gps_not_available, Toast.LENGTH_LONG).show()
            return
        }
        val apiResult = event.result
        // A non-empty server result uses its first entry, and only when this view made the
        // request. An empty or null result falls back to reverse-geocoding the current
        // coordinates.
        if (apiResult != null && apiResult.size != 0) {
            if (!requested) return
            if (ValidateAddressView::class.java.name != requesterTag) return
            applyAddress(apiResult[0])
        } else {
            GeoAddressResolver.create(GeoAddressResolver.AddressCallback {
                applyAddress(it)
            }).reportLocation(latLng.latitude, latLng.longitude)
        }
    }

    /**
     * Views are bound first so the handlers can use them. Without a GPS fix the screen closes
     * before anything is registered or sent.
     */
    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        val latLng = locationService.getLatLng()
        if (latLng == null) {
            Toast.makeText(context, R.string.message_gps_not_available, Toast.LENGTH_LONG).show()
            viewModel.goBack()
            return
        }
        if (this.requested) return
        this.requested = true
        this.requesterTag = ValidateAddressView::class.java.name
        // Registering before the request is sent means the reply cannot arrive before the handler
        // is listening.
        hiveBus.register(this)
        this.requestId = WSAddressFindNearest.request(latLng.latitude, latLng.longitude)
    }

    override fun onDestroy() {
        hiveBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Opens the address-list editor with a copy of the route and the edit permission from the app
     * config. Saving sends the edited list as the new route and closes the editor, and closing
     * only removes the editor.
     */
    @OnClick(R.id.desir_s0)
    fun onEditAddressOrder() {
        val order = driverState.stateHolder.findOrder(orderId) ?: return
        val builderProvider = viewModel.componentBuilder()
        val key = appConfig.isAddressEditEnabled()
        val route = ArrayList(order.route.route)
        val callback = object : EditAddressListInteractor.Callback {
            override fun onAddressesSaved(editedAddressesList: List<WS_Address>) {
                WSOrderEditRoute.request(
                    this@ValidateAddressView.orderId,
                    editedAddressesList
                )
                // Routers are looked up by the simple class name, so this tag must match the one
                // the editor was pushed under.
                val tag = EditAddressListRouter::class.simpleName!!
                Navigation.removeRouterByTag(tag)
            }

            override fun onClose() {
                val tag = EditAddressListRouter::class.simpleName!!
                Navigation.removeRouterByTag(tag)
            }
        }
        val component = builderProvider.builder().setEditable(key).setAddresses(route).setCallback(callback).build()
        val router: BaseRouter<EditAddressListInteractor, EditAddressList> = EditAddressListRouter(component)
        val interactor = router.interactor
        // The interactor receives its router before registerAndFindNearest runs, and only then is
        // the router pushed onto Navigation.
        interactor.setRouter(router)
        interactor.registerAndFindNearest()
        Navigation.push(router, false)
    }
}
