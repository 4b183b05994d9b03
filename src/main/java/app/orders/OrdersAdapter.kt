/*
 * RecyclerView adapter that renders OrderItem2 rows as order cards and reports taps by order id.
 * setOrders replaces the whole list and rebinds everything. notifyItemInsertedAndScroll announces
 * a single insertion and keeps a list that is scrolled to the top at the top, using the
 * RecyclerView captured on attach. onBindViewHolder maps each order's optional fields to
 * visibility and text on the views cached by OrderViewHolder.
 */
package app.orders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOrderCardBinding
import app.ui.util.ThemeColors
import com.google.android.material.textview.MaterialTextView
import com.hivetaxi.driver.mayshahrisabz.R
import orders3.OrderItem2

class OrdersAdapter(
    private val onOrderClick: (id: Long) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOrders is first called; until then getItemCount reports 0 and binding returns
     * early.
     */
    private var orders: List<OrderItem2>? = null
    /**
     * Set on attach so notifyItemInsertedAndScroll can reach the layout manager; while it is null,
     * no scrolling happens.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOrders(ordersItemsList: List<OrderItem2>) {
        orders = ordersItemsList
        notifyDataSetChanged()
    }

    fun notifyItemInsertedAndScroll(position: Int) {
        // Positions from 0 to itemCount inclusive are accepted; any other position is ignored
        // without notifying.
        if (position < 0 || itemCount < position) {
            return
        }
        notifyItemInserted(position)
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            // When the list was showing its first row, an insertion at the top would land just
            // above the viewport; scrolling to 0 brings the new row into view.
            if (firstPosition == 0) {
                layoutManager.scrollToPosition(0)
            }
        }
    }

    override fun getItemCount(): Int = orders?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_order, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OrderViewHolder
        val order = orders?.get(position) ?: return
        // Holders are recycled, so every field below sets visibility on both branches; skipping
        // one would leave a previous order's state on screen.
        if (order.time != null) {
            viewHolder.tvTime.visibility = View.VISIBLE
            viewHolder.tvTime.text = order.time
        } else {
            viewHolder.tvTime.visibility = View.GONE
        }

        // Example: a distance of "3.2" with unit text km gives "3.2 km", and a null distance gives
        // "-- km".
        viewHolder.tvDistanceToPickup.text = String.format(
            (order.distanceToPickup ?: "--") + " %s",
            viewHolder.itemView.context.getString(R.string.distance_string)
        )

        viewHolder.tvRouteDistance.text = String.format(
            (order.routeDistance ?: "--") + " %s",
            viewHolder.itemView.context.getString(R.string.distance_string)
        )

        val payType = order.paymentMethod
        // 0 hides the icon. 1, 2 and 3 pick the cash, card and partner icons, and any other value
        // throws NoWhenBranchMatchedException.
        if (payType != 0) {
            viewHolder.ivPayType.setImageResource(
                when (payType - 1) {
                    0 -> R.drawable.ic_pay_by_cash
                    1 -> R.drawable.ic_pay_by_card
                    2 -> R.drawable.ic_pay_by_partner
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            viewHolder.ivPayType.visibility = View.VISIBLE
        } else {
            viewHolder.ivPayType.visibility = View.GONE
        }

        val pointStartAddressIcon = if (order.isStartAddressPickupPoint) {
            R.drawable.ic_pickup_point
        } else {
            R.drawable.ic_address_point
        }

        viewHolder.ivStartAddress.setImageResource(pointStartAddressIcon)

        // A null or empty start name falls back to the default address text, while a
        // whitespace-only name is shown as it is.
        with(order.startAddressName) {
            viewHolder.tvStartAddress.text = if (isNullOrEmpty()) {
                viewHolder.tvStartAddress.context
                    .getString(R.string.WS_o_a_adress_point_default)
            } else {
                this
            }
        }

        val endAddressName = order.endAddressName
        // A null end address hides both the icon and the text; a blank one stays visible with the
        // default address text.
        if (endAddressName != null) {
            viewHolder.ivEndAddress.visibility = View.VISIBLE
            viewHolder.endAddressTextView.visibility = View.VISIBLE

            var endAddressText = endAddressName
            if (endAddressText.isBlank()) {
                endAddressText = viewHolder.endAddressTextView.context
                    .getString(R.string.WS_o_a_adress_point_default)
            }
            viewHolder.endAddressTextView.text = endAddressText
        } else {
            viewHolder.ivEndAddress.visibility = View.GONE
            viewHolder.endAddressTextView.visibility = View.GONE
        }

        viewHolder.subsidies.visibility = when {
            order.isSubsidised -> View.VISIBLE
            else -> View.GONE
        }

        // The arrow marks any modifier; its value text appears only when the order allows showing
        // it.
        if (order.costModifier != null) {
            viewHolder.ivArrow.visibility = View.VISIBLE
            if (order.isShowCostModifierValue) {
                viewHolder.tvCostModifier.visibility = View.VISIBLE
                viewHolder.tvCostModifier.text = order.costModifier
            } else {
                viewHolder.tvCostModifier.visibility = View.GONE
            }
        } else {
            viewHolder.ivArrow.visibility = View.GONE
            viewHolder.tvCostModifier.visibility = View.GONE
        }

        val driverCostText = order.driverCost
        if (driverCostText.isNullOrEmpty()) {
            viewHolder.tvDriverCost.visibility = View.GONE
        } else {
            viewHolder.tvDriverCost.visibility = View.VISIBLE
            viewHolder.tvDriverCost.text = order.driverCost
        }

        // The extra container hides only when both the tariff name and the driver cost are null or
        // empty. llExtra is nullable, so layouts without it skip these updates.
        if (order.tariffName.isNullOrEmpty()) {
            viewHolder.tvTariffName.visibility = View.GONE
            if (order.driverCost.isNullOrEmpty()) {
                viewHolder.llExtra?.visibility = View.GONE
            } else {
                viewHolder.llExtra?.visibility = View.VISIBLE
            }
        } else {
            viewHolder.llExtra?.visibility = View.VISIBLE
            viewHolder.tvTariffName.visibility = View.VISIBLE
            viewHolder.tvTariffName.text = order.tariffName
        }

        if (order.clientCost != null) {
            viewHolder.tvClientCost.visibility = View.VISIBLE
            viewHolder.tvClientCost.text = order.clientCost
        } else {
            viewHolder.tvClientCost.visibility = View.GONE
        }

        viewHolder.ivBonuses.visibility =
            if (order.isBonusesApplied) View.VISIBLE else View.GONE

        // New orders get the highlight theme color and the others get the toolbar background
        // color; both are resolved against the card's context.
        val backgroundColor = if (order.isNewOrder) {
            ThemeColors.resolveThemeColor(
                R.attr.color_new_order,
                viewHolder.cardView.context
            )
        } else {
            ThemeColors.resolveThemeColor(
                R.attr.color_background_toolbar,
                viewHolder.cardView.context
            )
        }

        // Set again on every bind so a recycled card reports the id of the order it now shows.
        viewHolder.cardView.setOnClickListener {
            onOrderClick.invoke(order.id)
        }

        viewHolder.cardView.setCardBackgroundColor(backgroundColor)
    }

    /**
     * Binds the card layout once per holder and caches each view, so binding does no lookups.
     */
    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val viewBinding = ItemOrderCardBinding.bind(view)
        val cardView: CardView = viewBinding.cardView
        val tvTime: MaterialTextView = viewBinding.time
        val tvDistanceToPickup: MaterialTextView = viewBinding.distanceToPickup
        val tvRouteDistance: MaterialTextView = viewBinding.routeDistance
        val ivPayType: AppCompatImageView = viewBinding.payTypeIcon
        val ivStartAddress: AppCompatImageView = viewBinding.startAddressIcon
        val tvStartAddress: MaterialTextView = viewBinding.startAddress
        val ivEndAddress: AppCompatImageView = viewBinding.endAddressIcon
        val endAddressTextView: MaterialTextView = viewBinding.endAddress
        val subsidies: View = viewBinding.subsidiesIcon
        val ivArrow: AppCompatImageView = viewBinding.arrowIcon
        val tvCostModifier: MaterialTextView = viewBinding.costModifier
        val llExtra: LinearLayoutCompat? = viewBinding.driverCostContainer
        val tvDriverCost: MaterialTextView = viewBinding.driverCost
        val tvTariffName: MaterialTextView = viewBinding.tariffName
        val tvClientCost: MaterialTextView = viewBinding.clientCost
        val ivBonuses: AppCompatImageView = viewBinding.bonusesIcon
    }
}
