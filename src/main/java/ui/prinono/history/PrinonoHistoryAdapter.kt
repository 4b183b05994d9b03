/*
 * Shows a list of TicketItem entries in a RecyclerView as two kinds of rows: section headers and
 * ticket cards. getItemViewType maps each entry to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder back by the entry's class. The view type,
 * the layout and the holder class must therefore stay in step. Tapping a ticket row reports that
 * ticket's active flag and item id through onItemAction.
 */
package ui.prinono.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.PrinonoTicketItemBinding
import app.binding.TextBinding
import app.ui.util.getThemeColor
import app.ui.util.ThemeColors

import com.hivetaxi.driver.mayshahrisabz.R

import ticket.TicketItem

class PrinonoHistoryAdapter(
    private val historyItems: List<TicketItem>,
    val onItemAction: (Boolean, Long) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * RecyclerView uses these ids only when stable ids are enabled on the adapter.
     */
    override fun getItemId(position: Int): Long {
        return historyItems[position].itemId
    }

    /**
     * The when has no else branch, so it covers TicketItem only while Header and Ticket are its
     * only cases. Headers get FLAG (0) and tickets get 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (historyItems[position]) {
            is TicketItem.Header -> FLAG
            is TicketItem.Ticket -> 1
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder for this position's view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = historyItems[position]) {
            is TicketItem.Header -> {
                (holder as HeaderViewHolder).bind(item.isActive)
            }

            is TicketItem.Ticket -> {
                (holder as TicketViewHolder).bind(item)
            }
        }
    }

    /**
     * Any view type other than FLAG inflates the ticket layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FLAG) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_prinono_history_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_prinono_client_ticket, parent, false)
            TicketViewHolder(view)
        }
    }

    override fun getItemCount(): Int = historyItems.size

    /**
     * This class is nested rather than inner because it needs nothing from the adapter.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: TextBinding = TextBinding.bind(view)

        /**
         * Active headers take the preorder-time colour and use the active text; all others take
         * the primary text colour and the completed text.
         */
        fun bind(active: Boolean) {
            val tint = if (active) ThemeColors.resolveThemeColor(
                R.attr.color_preorder_time,
                itemView.context
            ) else ThemeColors.resolveThemeColor(R.attr.color_text_primary, itemView.context)
            val textRes = if (active) R.string.prinono_history_header_active else R.string.prinono_history_header_completed

            binding.textView.apply {
                setText(textRes)
                setTextColor(tint)
            }
        }
    }

    /**
     * This class is inner so the click listener can reach the adapter's onItemAction.
     */
    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: PrinonoTicketItemBinding = PrinonoTicketItemBinding.bind(view)

        fun bind(ticket: TicketItem.Ticket) {
            val timeColor = if (ticket.isActive) {
                ThemeColors.resolveThemeColor(R.attr.color_preorder_time, itemView.context)
            } else {
                ThemeColors.resolveThemeColor(R.attr.color_text_secondary, itemView.context)
            }

            // New tickets get the new-order card colour; all others get the toolbar background
            // colour.
            val cardColor = if (ticket.isNewItem) {
                getThemeColor(R.attr.color_new_order, itemView.context)
            } else {
                getThemeColor(R.attr.color_background_toolbar, itemView.context)
            }

            binding.apply {
                dateTimeText.text = ticket.date
                dateTimeText.setTextColor(timeColor)
                originText.text = ticket.origin
                destinationText.text = ticket.destination
                costText.text = ticket.cost

                // Every icon is set both shown and hidden because holders are reused. Without the
                // else branch, a recycled row would keep the previous ticket's icon.
                if (ticket.tags.isPassenger) {
                    passengerIcon.visibility = View.VISIBLE
                } else {
                    passengerIcon.visibility = View.GONE
                }

                if (ticket.tags.isCargo) {
                    cargoIcon.visibility = View.VISIBLE
                } else {
                    cargoIcon.visibility = View.GONE
                }

                if (ticket.tags.isPackage) {
                    packageIcon.visibility = View.VISIBLE
                } else {
                    packageIcon.visibility = View.GONE
                }

                cardView.setCardBackgroundColor(cardColor)
                // Setting the listener on every bind replaces the old one, so a reused row reports
                // the ticket it now shows.
                root.setOnClickListener {
                    onItemAction(ticket.isActive, ticket.itemId)
                }
            }
        }
    }

    companion object {
        /**
         * Only the header view type is named; ticket rows use the literal 1.
         */
        private const val FLAG = 0
    }
}
