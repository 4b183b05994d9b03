/*
 * Fills the order details screen from the order's stored state, which is looked up by the view
 * model's orderId. Views are bound with ButterKnife first. Each address point then becomes one row
 * in the address list, and the first row takes the modifier name as its label. The comment section
 * and its divider are hidden.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderdetails

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.binding.OrderDetailsBinding
import butterknife.BindView
import butterknife.ButterKnife
import com.hivetaxi.driver.mayshahrisabz.R
import app.di.providers.OrderDetailsView2
import app.domain.store.AddressEntry
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.HOrderInfoAddress2
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@SuppressLint("ViewConstructor")
class OrderDetailsView(
    binding: OrderDetailsBinding,
    interactor: OrderDetailsView2,
    context: Context
) : BaseFrameLayout<OrderDetailsBinding, OrderDetailsView2>(
    binding, interactor, context
) {
    @BindView(R.id.fragment_order_details_toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.order_info_address_list)
    lateinit var orderInfoAddressList: LinearLayout
    @BindView(R.id.order_layout_info_comment)
    lateinit var orderLayoutInfoComment: LinearLayout
    @BindView(R.id.order_layout_info_comment_divider)
    lateinit var divider: View
    private val driverState = App.instance.component.driverState

    override fun onCreate() {
        super.onCreate()

        ButterKnife.bind(this)
        onAttachedToWindow()

        toolbar.setTitle(resources.getString(R.string.t_o_order_info_value))
        toolbar.setLeftClickListener { onBackClicked() }

        // If no state exists for the order, the method stops here, leaving the address list as
        // laid out and the comment section visible.
        val orderState = driverState.stateHolder.findState(viewModel.orderId) ?: return
        val list = orderState.points
        orderInfoAddressList.removeAllViews()
        var i = 0
        while (i < list.size) {
            val point = list[i] as AddressEntry
            if (i == 0 && !orderState.modifierName.isNullOrEmpty()) {
                // This writes into the point object held by the order state, so the label change
                // stays on that entry.
                point.label = orderState.modifierName
            }
            orderInfoAddressList.addView(HOrderInfoAddress2(orderInfoAddressList, point, orderState.options, i == 0).rootView)
            i++
        }
        // A single-point order gets an extra row built with a null address, so two rows are shown.
        if (list.size == 1) {
            orderInfoAddressList.addView(HOrderInfoAddress2(orderInfoAddressList, null, orderState.options, false).rootView)
        }

        orderLayoutInfoComment.setVisibility(View.GONE)
        divider.setVisibility(View.GONE)
    }

    private fun onBackClicked() {
        viewModel.navigateBack()
    }
}
