/*
 * Single-choice tariff list that owns the selected index. A tap moves the check mark, redraws the
 * old and new rows and reports the new index.
 */
package ru.aldera.hivetaxidriverapp.ribs.freeridetariffs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff

/**
 * [CyroRioTariffsAdapter] список тарифов бесплатной поездки с выбором одного из них.
 */
class CyroRioTariffsAdapter(
    private val tariffs: List<WS_ClientTariff>,
    private val onSelected: (Int) -> Unit,
    private var selectedIndex: Int
) : RecyclerView.Adapter<CyroRioTariffsAdapter.TariffViewHolder>() {

    override fun getItemCount(): Int = tariffs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        // Uses the platform single-choice row, whose text1 is a CheckedTextView.
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        return TariffViewHolder(view)
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        holder.titleView.text = tariffs[position].name
        // A selectedIndex outside the list leaves every row unchecked.
        holder.titleView.isChecked = position == selectedIndex
        holder.itemView.setOnClickListener {
            // The position is read at click time because the bound position may be stale.
            // NO_POSITION rows and the already checked row are ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION && index != selectedIndex) {
                val previous = selectedIndex
                selectedIndex = index
                notifyItemChanged(previous)
                // With row 0 selected, tapping row 2 rebinds rows 0 and 2, then calls
                // onSelected(2).
                notifyItemChanged(index)
                onSelected(index)
            }
        }
    }

    class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: CheckedTextView = itemView.findViewById<CheckedTextView>(android.R.id.text1)!!
    }
}
