/*
 * Shows an order's extra-actions menu and opens child screens from it. onCreate binds views with
 * ButterKnife, looks up the order by the presenter's orderId, and shows the contractor block only
 * for paid orders; if the order is gone, it removes the menu's router and skips bus registration.
 * Tapping add address opens an address list editor whose callback sends the edited route over the
 * socket, and tapping order details pushes the details screen. The bus registration made in
 * onCreate is undone in onDetachedFromWindow.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximetermenu

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import app.binding.QuanetroOtherBinding
import app.editaddress.EditAddressListInteractor
import taximetermenurib.QuanetroMenuPresenter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderEditRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderEditRoute
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsRouter

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class QuanetroMenuView(
    binding: QuanetroOtherBinding,
    presenter: QuanetroMenuPresenter,
    context: Context
): BaseFrameLayout<QuanetroOtherBinding, QuanetroMenuPresenter>(binding, presenter, context) {

    /**
     * Both fields are filled by ButterKnife.bind in onCreate, so reading them before that throws.
     */
    @BindView(R.id.fragment_taximiter_other_toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.cont_name_disallow_contractor) lateinit var contNameDisallowContractor: LinearLayout

    private val sessionStore = App.instance.component.sessionStore
    private val orderRepository = App.instance.component.driverState
    private val config = App.instance.component.config
    private val bus = App.instance.component.hiveBus

    @OnClick(R.id.tv_add_address)
    fun onAddAddress() {
        // If the order no longer exists, the menu router is removed by its class-name tag instead
        // of opening the editor.
        orderRepository.stateHolder.findOrder(viewModel.orderId)?.let { taxiOrder ->
            val isCanEditAddress = config.isAddressEditEnabled()
            val addresses = taxiOrder.route.route as ArrayList<WS_Address>
            
            // Both callbacks close the editor by its class-name tag; only a save also sends the
            // edited list for this order through WSOrderEditRoute.
            val interactor = object : EditAddressListInteractor.Callback {
                override fun onClose() {
                    Navigation.removeRouterByTag(EditAddressListRouter::class.simpleName!!)
                }

                override fun onAddressesSaved(editedAddressesList: List<WS_Address>) {
                    WSOrderEditRoute.request(viewModel.orderId, editedAddressesList)
                    Navigation.removeRouterByTag(EditAddressListRouter::class.simpleName!!)
                }
            }
            val editAddressListComponent = viewModel.componentBuilder
                .builder()
                .setEditable(isCanEditAddress)
                .setAddresses(addresses)
                .setCallback(interactor)
                .build()
            val router = EditAddressListRouter(editAddressListComponent)
            // The interactor gets its router before registerAndFindNearest runs, and the router is
            // pushed with the flag false.
            router.interactor.setRouter(router)
            router.interactor.registerAndFindNearest()
            Navigation.push(router, false)
        } ?: run {
             Navigation.removeRouterByTag(QuanetroMenuRouter::class.simpleName!!)
        }
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)

        toolbar.setTitle(resources.getString(R.string.tt_title_order_other))
        toolbar.setLeftClickListener { viewModel.navigateBack() }

        // A missing order removes this menu and returns early, so bus.register is never reached.
        orderRepository.stateHolder.findOrder(viewModel.orderId)?.let { taxiOrder ->
            contNameDisallowContractor.visibility = if (taxiOrder.paid) View.VISIBLE else View.GONE
        } ?: run {
            Navigation.removeRouterByTag(QuanetroMenuRouter::class.simpleName!!)
            return
        }

        // Registers with the Otto bus so that onBusOrderEditRoute receives BusOrderEditRoute
        // events.
        bus.register(this)
    }

    override fun onDetachedFromWindow() {
        bus.unregister(this)
        super.onDetachedFromWindow()
    }

    @OnClick(R.id.tv_order_details)
    fun onShowOrderWorkInfo() {
        // Pushes an order details screen for the same orderId, wiring its interactor to the router
        // before the push.
        val orderDetailsComponent = viewModel.componentBuilder
            .orderDetailsBuilder()
            .withOrderId(viewModel.orderId)
            .build()
        val router = OrderDetailsRouter(orderDetailsComponent)
        router.interactor.setRouter(router)
        Navigation.push(router, false)
    }

    @Subscribe
    fun onBusOrderEditRoute(event: BusOrderEditRoute) {
        // Intentionally empty.
    }
}
