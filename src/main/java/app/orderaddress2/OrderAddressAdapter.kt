/*
 * Shows a route's points as a list of address rows. setItems replaces the whole backing list and
 * redraws every row. Each bind picks the row's icon from the point's state and position. The
 * details block (subtitle, note and generated stop labels) is filled only for the first row and
 * hidden on all others. Because rows are recycled, every branch sets visibility explicitly and
 * removes old stop labels, so no content from an earlier bind survives.
 */
package app.orderaddress2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOrderBinding
import app.ui.util.applyTextScale
import app.ui.util.ThemeColors
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R.dimen._16sdp
import com.intuit.sdp.R.dimen._6sdp
import model.order.RouteSummary

class OrderAddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the route points; in this class it changes only through setItems.
     */
    private val items = ArrayList<RouteSummary>()

    /**
     * Copies the elements instead of keeping the caller's list, so later changes to that list are
     * not shown until the next call.
     */
    fun setItems(newItems: List<RouteSummary>) {
        items.clear()
        items.addAll(newItems)
        // Refreshes the whole list, with no per-item change events.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_address, parent, false)
        return AddressViewHolder(view)
    }

    /**
     * The last-row flag needs more than one item: with 3 items position 2 is last, but a single
     * point is only first and never gets the finish icon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).bind(items[position], position == 0, items.size > 1 && position == items.lastIndex)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast in onBindViewHolder depends on every holder being created as this type.
     */
    class AddressViewHolder(container: View) : RecyclerView.ViewHolder(container) {

        private val binding: ItemOrderBinding = ItemOrderBinding.bind(container)

        fun bind(item: RouteSummary, first: Boolean, isLastItem: Boolean) {
            val context = itemView.context

            binding.run {
                applyTextScale(addressName, addressComment, comment)
                // A null title falls back to the default point-name string.
                addressName.text = item.title ?: context.getString(R.string.WS_o_a_adress_point_default)
                addressPointIcon.setImageResource(
                    when {
                        // Active is checked first, so an active last point shows the pickup icon,
                        // not the finish icon.
                        item.isActive -> R.drawable.ic_pickup_point
                        isLastItem -> R.drawable.ic_finish
                        else -> R.drawable.ic_address_point
                    }
                )

                // подробности показываются только для первой точки
                if (first) {
                    // Each optional field toggles only its own block, so a null subtitle hides
                    // just the subtitle block.
                    item.subtitle?.let {
                        addressCommentLayout.visibility = View.VISIBLE
                        addressComment.text = it
                    } ?: run { addressCommentLayout.visibility = View.GONE }

                    item.note?.let {
                        commentLayout.visibility = View.VISIBLE
                        comment.text = it
                    } ?: run { commentLayout.visibility = View.GONE }

                    item.stops?.let { names ->
                        optionsLayout.visibility = View.VISIBLE
                        // Old labels are removed before adding new ones, because a recycled row
                        // may still hold labels from an earlier bind.
                        optionNameLayout.removeAllViews()
                        names.forEach { name ->
                            optionNameLayout.addView(TextView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                    // Each label gets a left margin only; the other sides stay 0.
                                    setMargins(context.resources.getDimensionPixelSize(_6sdp), 0, 0, 0)
                                }
                                setTextColor(ThemeColors.resolveThemeColor(R.attr.color_car_options, context))
                                // The size is given in raw pixels from the dimension, so it is not
                                // converted again as sp.
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(_16sdp))
                                includeFontPadding = false
                                text = name
                            })
                        }
                    } ?: run {
                        // A null stop list also clears the labels, not just hides the block.
                        optionNameLayout.removeAllViews()
                        optionsLayout.visibility = View.GONE
                    }
                } else {
                    // Rows other than the first hide all three blocks and clear their labels,
                    // undoing anything left by a recycled first row.
                    addressCommentLayout.visibility = View.GONE
                    commentLayout.visibility = View.GONE
                    optionNameLayout.removeAllViews()
                    optionsLayout.visibility = View.GONE
                }
            }
        }
    }

}
