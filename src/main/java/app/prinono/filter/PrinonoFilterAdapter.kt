/*
 * Shows one filter row and a list of client tickets in a single RecyclerView. Callers push a whole
 * list through submitList, which diffs it against the current rows by id and equality, swaps the
 * data and dispatches the changes. A changed Filter row travels as a payload, so only its holder
 * is rebound. Filter taps and clear taps reach filterActionListener as a byte code plus SELECT or
 * CLEAR, with codes 0 to 4 for origin, destination, date, time and tags.
 */
package app.prinono.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PrinonoFilterBinding
import app.binding.PrinonoTicketItemBinding
import app.click.DispatchClickListener
import app.ui.util.ThemeColors
import com.hivetaxi.driver.mayshahrisabz.R
import java.util.ArrayList
import ui.filter.ListItem
import ui.filter.SelectionAction

/**
 * Both callbacks are optional and also act as mode switches: a null filterActionListener turns row
 * 0 into a blank placeholder, and a null ticketClickListener limits the list to its first item.
 */
class PrinonoFilterAdapter(
    val filterActionListener: ((Byte, SelectionAction) -> Unit)? = null,
    val ticketClickListener: ((Long) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current rows, replaced only by submitList; every position lookup below reads this list, so
     * it must match what RecyclerView was last told.
     */
    private val items = ArrayList<ListItem>()

    companion object {
        private const val defaultType = 0
        private const val ITEM_TYPE_TICKET = 1
    }

    /**
     * Without a ticket callback at most one row is reported; for example, 5 items give a count of
     * 1 and an empty list gives 0.
     */
    override fun getItemCount() = if (ticketClickListener == null) minOf(1, items.size) else items.size
    override fun getItemId(position: Int) = items[position].id

    /**
     * Row 0 with no filter callback gets type 2, which onCreateViewHolder maps to a bare view;
     * every other row is typed by its item, with Filter as 0 and anything else as 1.
     */
    override fun getItemViewType(position: Int) = if (filterActionListener != null || position != 0) {
        when (items[position]) {
            is ListItem.Filter -> defaultType
            else -> ITEM_TYPE_TICKET
        }
    } else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            defaultType      -> FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_prinono_filter, parent, false))
            ITEM_TYPE_TICKET -> TicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_prinono_client_ticket, parent, false))
            else             -> EmptyViewHolder(View(parent.context)) // Пустой элемент на месте фильтра
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder row must be skipped: its holder is an EmptyViewHolder, so the cast to
        // FilterViewHolder would throw.
        if (filterActionListener == null && position == 0) return
        when (val item = items[position]) {
            is ListItem.Filter       -> (holder as FilterViewHolder).bind(item)
            is ListItem.Ticket -> (holder as TicketViewHolder).bind(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (filterActionListener == null && position == 0) return
        // Only the first payload is checked; when it is a Filter from FilterDiffCallback, the
        // holder is rebound with it in place, and otherwise super falls back to the full bind
        // above.
        if (payloads.isNotEmpty() && payloads.first() is ListItem.Filter) {
            //отрисовка отдельных компонентов фильтра
            (holder as FilterViewHolder).bind(payloads.first() as ListItem.Filter)
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * The order matters. The diff is computed while items still holds the old rows, because
     * FilterDiffCallback keeps this same list rather than a copy. The updates are dispatched only
     * after the new rows are in place, so any rebind reads them. calculateDiff runs synchronously
     * on the calling thread.
     */
    fun submitList(newList: List<ListItem>) {
        val result = DiffUtil.calculateDiff(FilterDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private val binding = PrinonoFilterBinding.bind(view)
        /**
         * Theme colors are resolved once per holder and reused on every bind.
         */
        private val primaryColor = ThemeColors.resolveThemeColor(R.attr.color_text_primary, view.context)
        private val disabledColor = ThemeColors.resolveThemeColor(R.attr.color_text_disabled, view.context)

        /**
         * Each tappable area reports its own code with SELECT; a null view or an unlisted id is
         * ignored.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.fl_prinono_origin_select -> filterActionListener?.invoke(0, SelectionAction.SELECT)
                R.id.fl_prinono_destination_select -> filterActionListener?.invoke(1, SelectionAction.SELECT)
                R.id.fl_prinono_date_select -> filterActionListener?.invoke(2, SelectionAction.SELECT)
                R.id.fl_prinono_time_select -> filterActionListener?.invoke(3, SelectionAction.SELECT)
                R.id.fl_prinono_tags_select -> filterActionListener?.invoke(4, SelectionAction.SELECT)
            }
        }

        fun bind(filterItem: ListItem.Filter) {
            binding.originSelect.setOnClickListener(this@FilterViewHolder)
            binding.destinationSelect.setOnClickListener(this@FilterViewHolder)
            binding.dateSelect.setOnClickListener(this@FilterViewHolder)
            binding.timeSelect.setOnClickListener(this@FilterViewHolder)
            binding.tagsSelect.setOnClickListener(this@FilterViewHolder)

            // All five sections follow one pattern. A non-null value is shown in the primary color
            // with a close icon and a visible clear button. A null value restores the placeholder
            // text in the disabled color, shows an arrow icon and hides the clear button.
            filterItem.origin?.let {
                binding.originBadgeText.setTextColor(primaryColor)
                binding.originAction.setImageResource(R.drawable.ic_baseline_close)
                binding.originText.text = it
                binding.originText.setTextColor(primaryColor)
                binding.originClear.visibility = View.VISIBLE
                // FilterClickListener with position 1 sends code 0 with CLEAR, which clears the
                // origin.
                binding.originClear.setOnClickListener(FilterClickListener(this@PrinonoFilterAdapter, 1))
            } ?: run {
                binding.originBadgeText.setTextColor(disabledColor)
                binding.originAction.setImageResource(R.drawable.ic_arrow_mini_right)
                binding.originText.setText(R.string.prinono_filter_origin)
                binding.originText.setTextColor(disabledColor)
                binding.originClear.visibility = View.GONE
            }

            filterItem.destination?.let {
                binding.destinationBadgeText.setTextColor(primaryColor)
                binding.destinationAction.setImageResource(R.drawable.ic_baseline_close)
                binding.destinationText.text = it
                binding.destinationText.setTextColor(primaryColor)
                binding.destinationClear.visibility = View.VISIBLE
                // FilterClearListener with position 0 sends code 1, which clears the destination.
                binding.destinationClear.setOnClickListener(FilterClearListener(this@PrinonoFilterAdapter, 0))
            } ?: run {
            binding.destinationBadgeText.setTextColor(disabledColor)
            binding.destinationAction.setImageResource(R.drawable.ic_arrow_mini_right)
            binding.destinationText.setText(R.string.prinono_filter_destination)
            binding.destinationText.setTextColor(disabledColor)
            binding.destinationClear.visibility = View.GONE
            }

            filterItem.date?.let {
                binding.dateBadge.setColorFilter(primaryColor)
                binding.dateAction.setImageResource(R.drawable.ic_baseline_close)
                binding.dateText.text = it
                binding.dateText.setTextColor(primaryColor)
                binding.dateClear.visibility = View.VISIBLE
                // FilterClickListener with position 0 sends code 2, which clears the date.
                binding.dateClear.setOnClickListener(FilterClickListener(this@PrinonoFilterAdapter, 0))
            } ?: run {
            binding.dateBadge.setColorFilter(disabledColor)
            binding.dateAction.setImageResource(R.drawable.ic_arrow_mini_right)
            binding.dateText.setText(R.string.prinono_filter_date)
            binding.dateText.setTextColor(disabledColor)
            binding.dateClear.visibility = View.GONE
            }

            filterItem.time?.let {
                binding.timeBadge.setColorFilter(primaryColor)
                binding.timeAction.setImageResource(R.drawable.ic_baseline_close)
                binding.timeText.text = it
                binding.timeText.setTextColor(primaryColor)
                binding.timeClear.visibility = View.VISIBLE
                // FilterClearListener with position 1 falls to its else branch and sends code 3,
                // which clears the time.
                binding.timeClear.setOnClickListener(FilterClearListener(this@PrinonoFilterAdapter, 1))
            } ?: run {
            binding.timeBadge.setColorFilter(disabledColor)
            binding.timeAction.setImageResource(R.drawable.ic_arrow_mini_right)
            binding.timeText.setText(R.string.prinono_filter_time)
            binding.timeText.setTextColor(disabledColor)
            binding.timeClear.visibility = View.GONE
            }

            // A non-null tags value counts as active even if no flag is set; the text is then
            // empty, while the section still uses the primary color and shows a clear button.
            filterItem.tags
                ?.let {
                    binding.tagsBadge.setColorFilter(primaryColor)
                    binding.tagsAction.setImageResource(R.drawable.ic_baseline_close)

                    val resources = binding.root.resources
                    val tagSb = StringBuilder()
                    if (it.isPassenger) appendTag(tagSb, resources.getString(R.string.prinono_tag_passenger))
                    if (it.isCargo) appendTag(tagSb, resources.getString(R.string.prinono_tag_cargo))
                    if (it.isPackage) appendTag(tagSb, resources.getString(R.string.prinono_tag_package))
                    binding.tagsText.text = tagSb.toString()

                    binding.tagsText.setTextColor(primaryColor)
                    binding.tagsClear.visibility = View.VISIBLE
                    // Position 2 falls to FilterClickListener's else branch and sends code 4,
                    // which clears the tags.
                    binding.tagsClear.setOnClickListener(FilterClickListener(this@PrinonoFilterAdapter, 2))
                } ?: run {
                binding.tagsBadge.setColorFilter(disabledColor)
                binding.tagsAction.setImageResource(R.drawable.ic_arrow_mini_right)
                binding.tagsText.setText(R.string.prinono_tags)
                binding.tagsText.setTextColor(disabledColor)
                binding.tagsClear.visibility = View.GONE
                }
        }
        /**
         * Only the first name keeps its case. For example, the passenger and package flags give
         * the passenger label unchanged, then a comma and a space, then the package label in lower
         * case.
         */
        private fun appendTag(stringBuilder: StringBuilder, tagName: String) {
            if (stringBuilder.isBlank()) stringBuilder.append(tagName)
            else stringBuilder.append(", ").append(tagName.lowercase())
        }
    }

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = PrinonoTicketItemBinding.bind(view)
        fun bind(itemClientTicket: ListItem.Ticket) {

            binding.originText.text = itemClientTicket.origin
            binding.destinationText.text = itemClientTicket.destination
            binding.costText.text = itemClientTicket.cost
            binding.dateTimeText.text = itemClientTicket.time

            val tags = itemClientTicket.tags
            // Each icon is set to either VISIBLE or GONE on every bind, because a recycled holder
            // would otherwise keep the previous ticket's icons.
            with(tags) {
                if (isPassenger) binding.passengerIcon.visibility = View.VISIBLE
                else binding.passengerIcon.visibility = View.GONE

                if (isCargo) binding.cargoIcon.visibility = View.VISIBLE
                else binding.cargoIcon.visibility = View.GONE

                if (isPackage) binding.packageIcon.visibility = View.VISIBLE
                else binding.packageIcon.visibility = View.GONE
            }
            // A new listener built from this ticket replaces the old one on each bind, so a reused
            // row carries the current item.
            binding.root.setOnClickListener(DispatchClickListener(this@PrinonoFilterAdapter, itemClientTicket, 7))
        }
    }

    /**
     * Holder for the blank row 0 used when there is no filter callback; it binds nothing.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class FilterDiffCallback(
        private val oldItems: List<ListItem>,
        private val newItems: List<ListItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        /**
         * Rows count as the same item when their ids match, whatever their type;
         * areContentsTheSame then uses equals to decide whether a rebind is needed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return oldItem.id == newItem.id
        }

        override fun getNewListSize() = newItems.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        /**
         * This is called only for same-id rows whose contents differ. A Filter returns the new
         * item, which the payload bind uses. Other rows get the default null payload and a full
         * rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return when (val item = newItems[newItemPosition]) {
                is ListItem.Filter -> item //отдельно обновляем значения фильтра
                else -> super.getChangePayload(oldItemPosition, newItemPosition)
            }
        }
    }
}
