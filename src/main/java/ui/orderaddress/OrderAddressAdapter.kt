/*
 * Shows an order's address points as rows in a RecyclerView. setItems replaces the whole list and
 * rebinds every row. onBindViewHolder works out from the position whether a row is the first point
 * or the finish point, and AddressViewHolder uses that to choose the icon and which sections to
 * show. Only the first row shows the address comment, the label and the option tags. Because
 * holders are recycled, each bind resets every section it touches.
 */
package ui.orderaddress

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOrderBinding
import com.hivetaxi.driver.mayshahrisabz.R
import orders.AddressModel
import app.ui.util.applyTextScale
import app.ui.util.ThemeColors

class OrderAddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list. setItems copies the elements in, so later changes to the
     * caller's list appear only after the next setItems.
     */
    private val items = ArrayList<AddressModel>()

    fun setItems(list: List<AddressModel>) {
        items.clear()
        items += list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The last point is only marked as the finish when there is more than one point
        (holder as AddressViewHolder).bind(items[position], position == 0, items.size > 1 && position == items.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_address, parent, false)

        return AddressViewHolder(itemView)
    }

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemOrderBinding.bind(view)

        fun bind(item: AddressModel, isFirst: Boolean, isLast: Boolean) {
            val context = itemView.context

            applyTextScale(binding.addressName, binding.addressComment, binding.comment)

            // A null primaryText falls back to the default point name.
            binding.addressName.text = item.primaryText
                ?: context.getString(R.string.WS_o_a_adress_point_default)

            // Flagged takes priority over finish, so a flagged last point shows the pickup icon.
            // With a single unflagged point, isLast is false, so it gets the plain point icon.
            binding.addressPointIcon.setImageResource(when {
                item.flagged -> R.drawable.ic_pickup_point
                isLast -> R.drawable.ic_finish
                else -> R.drawable.ic_address_point
            })

            // Comments and options are shown for the first point only
            if (!isFirst) {
                // A recycled holder may have shown a first row, so every first-only section is
                // hidden and its tag views are removed before returning.
                binding.addressCommentLayout.visibility = View.GONE
                binding.commentLayout.visibility = View.GONE
                binding.optionNameLayout.removeAllViews()
                binding.optionsLayout.visibility = View.GONE
                return
            }

            // Only null hides a section; an empty string keeps it visible.
            item.secondaryText?.let {
                binding.addressCommentLayout.visibility = View.VISIBLE
                binding.addressComment.text = it
            } ?: run {
                binding.addressCommentLayout.visibility = View.GONE
            }
            item.label?.let {
                binding.commentLayout.visibility = View.VISIBLE
                binding.comment.text = it
            } ?: run {
                binding.commentLayout.visibility = View.GONE
            }

            item.tags?.let { tags ->
                binding.optionsLayout.visibility = View.VISIBLE
                binding.optionNameLayout.run {
                    // Old tag views are removed first so a reused row does not stack them. An
                    // empty tag list leaves the section visible but empty.
                    removeAllViews()
                    tags.forEach { tag ->
                        addView(TextView(context).apply {
                            setTextColor(ThemeColors.resolveThemeColor(R.attr.color_car_options, context))
                            // getDimension already returns pixels, so the unit is PX to avoid
                            // scaling the size twice.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.intuit.sdp.R.dimen._16sdp))
                            includeFontPadding = false
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                .apply { setMargins(context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp), 0, 0, 0) }
                            text = tag
                        })
                    }
                }
            } ?: run {
                binding.optionNameLayout.removeAllViews()
                binding.optionsLayout.visibility = View.GONE
            }
        }
    }
}
