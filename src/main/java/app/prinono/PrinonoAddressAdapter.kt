/*
 * RecyclerView adapter that lists a fixed set of PrinonoAddress entries, each row showing the
 * address name and its parent name. Tapping a row passes the address id and name to
 * onAddressClick.
 */
package app.prinono

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PrinonoAddressBinding
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.PrinonoAddress

/**
 * The list is taken once at construction, and no method here replaces it, so new data needs a new
 * adapter.
 */
internal class PrinonoAddressAdapter(
    private val addressesList: List<PrinonoAddress>,
    private val onAddressClick: (id: Long, message: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = addressesList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_prinono_address, parent, false)
        return PrinonoAddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PrinonoAddressViewHolder).bind(addressesList[position])
    }

    /**
     * Inner so that bind can reach the adapter's onAddressClick.
     */
    inner class PrinonoAddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = PrinonoAddressBinding.bind(view)

        fun bind(prinonoAddress: PrinonoAddress) {
            with(binding) {
                addressNameText.text = prinonoAddress.name
                parentNameText.text = prinonoAddress.parentName
                // Set on every bind so a recycled row reports the address it now shows.
                rootLayout.setOnClickListener {
                    onAddressClick(prinonoAddress.id, prinonoAddress.name)
                }
            }
        }
    }
}
