/*
 * Shows a fixed list of support items in a RecyclerView: each row is inflated from the support
 * item layout, shows the item's icon and text, and hands the tapped item to the click callback.
 */
package support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SupportItemBinding
import app.common2.TaggedText
import com.hivetaxi.driver.mayshahrisabz.R

class SupportAdapter(
    private val items: List<TaggedText>,
    private val onItemClick: (TaggedText) -> Unit
) : RecyclerView.Adapter<SupportAdapter.SupportViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportViewHolder =
        SupportViewHolder(
            SupportItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_support, parent, false)
            )
        )

    override fun onBindViewHolder(holder: SupportViewHolder, position: Int) {
        val item = items[position]
        // The item's code is passed directly as a drawable resource id, so it must hold one.
        holder.binding.iconImage.setImageResource(item.code)
        holder.binding.nameText.text = item.text
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    class SupportViewHolder(val binding: SupportItemBinding) : RecyclerView.ViewHolder(binding.root)
}
