/*
 * Shows a list of order address points in a RecyclerView, with each row bound from a SettingInfo.
 * setItems replaces the adapter's own list and redraws every row. onBindViewHolder works out from
 * the position whether a row is first or last and passes that to AddressViewHolder.bind. Only the
 * first row shows the subtitle, comment and option lines; every other row hides them, so a
 * recycled holder never keeps the first row's extra content.
 */
package app.orderaddress

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOrderBinding
import app.settings.model.SettingInfo
import app.ui.util.applyTextScale
import app.ui.util.getThemeColor
import com.hivetaxi.driver.mayshahrisabz.R

class OrderAddressAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own list of rows; only setItems changes it.
     */
    private val addresses: MutableList<SettingInfo> = mutableListOf()

    fun setItems(list: List<SettingInfo>) {
        addresses.clear()
        addresses.addAll(list)
        // Every row is rebound, because no finer-grained change events are sent.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_order_address, viewGroup, false)
        // This is the only holder type created, and the cast in onBindViewHolder relies on that.
        return AddressViewHolder(view)
    }

    /**
     * isLast needs at least two rows. With three rows, position 2 is last; a single row at
     * position 0 is first but never last.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        (viewHolder as AddressViewHolder).bind(addresses[i], i == 0, addresses.size > 1 && i == addresses.size-1)
    }

    override fun getItemCount() = addresses.size

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemOrderBinding.bind(view)
        fun bind(item: SettingInfo, isFirst: Boolean, isLast: Boolean) {
            val context = itemView.context
            context.apply {
                applyTextScale(binding.addressName, binding.addressComment, binding.comment)

                binding.addressName.text = item.description ?: getString(R.string.WS_o_a_adress_point_default)

                // An enabled point always gets the pickup icon. Otherwise the last row gets the
                // finish icon and every other row the plain point icon, so a lone disabled row
                // shows the plain point icon.
                binding.addressPointIcon.setImageResource(if (item.enabled)
                    R.drawable.ic_pickup_point
                else if (isLast)
                    R.drawable.ic_finish
                else
                    R.drawable.ic_address_point)
                if (isFirst) {
                    // The run branch fires only when subtitle is null, because the let block ends
                    // in an assignment and returns Unit.
                    item.subtitle?.let {
                        binding.addressCommentLayout.visibility = View.VISIBLE
                        binding.addressComment.text = it
                    } ?: kotlin.run {
                        binding.addressCommentLayout.visibility = View.GONE
                    }

                    // The icon field supplies the text of the comment line, not an image.
                    item.icon?.let {
                        binding.commentLayout.visibility = View.VISIBLE
                        binding.comment.text = it
                    } ?: kotlin.run {
                        binding.commentLayout.visibility = View.GONE
                    }

                    item.items?.let {
                        binding.optionsLayout.visibility = View.VISIBLE
                        // Old option views are removed first; otherwise each rebind would append
                        // another set. An empty list leaves the options block visible but blank.
                        binding.optionNameLayout.removeAllViews()
                        it.forEach { option ->
                            val optionView = TextView(context)
                            optionView.setTextColor(getThemeColor(R.attr.color_car_options, context))
                            // The size is given in pixels read from the _16sdp dimension, so it is
                            // not scaled again as sp.
                            optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimension(com.intuit.sdp.R.dimen._16sdp)
                            )
                            optionView.includeFontPadding = false
                            val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Each option gets a left margin of _6sdp pixels and no other margins.
                            params.setMargins(resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
                                    0, 0, 0)
                            optionView.layoutParams = params
                            optionView.text = option
                            binding.optionNameLayout.addView(optionView)
                        }
                    } ?: kotlin.run {
                        binding.optionNameLayout.removeAllViews()
                        binding.optionsLayout.visibility = View.GONE
                    }
                } else {
                    // Rows after the first hide every extra and drop any option views that a
                    // recycled first-row holder may still hold.
                    binding.addressCommentLayout.visibility = View.GONE
                    binding.commentLayout.visibility = View.GONE
                    binding.optionNameLayout.removeAllViews()
                    binding.optionsLayout.visibility = View.GONE
                }
            }
        }
    }
}
