/*
 * Shows past orders in a scrolling list, inflating one row layout per order and passing the tapped
 * order's id back to the caller.
 */
package ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryOrderItemBinding
import com.hivetaxi.driver.mayshahrisabz.R
import domain.address.AddressItem

class OrderHistoryAdapter(
    private val ordersList: List<AddressItem>,
    private val onOrderClick: (Long) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = ordersList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one view type exists, so every holder created here is an OrderViewHolder.
        val viewHolder = holder as OrderViewHolder
        viewHolder.bind(ordersList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies its layout params.
        val view = layoutInflater.inflate(R.layout.item_history_order, parent, false)
        return OrderViewHolder(view)
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = HistoryOrderItemBinding.bind(itemView)

        /**
         * Runs on each rebind, so the click listener is replaced and always reports the id of the
         * order now bound.
         */
        fun bind(completedOrder: AddressItem) {
            binding.dateView.text = completedOrder.time
            binding.addressView.text = completedOrder.address
            binding.costView.text = completedOrder.cost
            binding.rootLayout.setOnClickListener {
                onOrderClick.invoke(completedOrder.id)
            }
        }
    }
}
