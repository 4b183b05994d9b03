/*
 * Shows address search results in a RecyclerView and highlights the first match of the current
 * query in each row. updateItems filters the incoming addresses into the backing list and
 * refreshes every row. onBindViewHolder builds each row's text, city line and click handler, and
 * reports taps to the AddressSelectListener. setSearchQuery only stores the query, which rows use
 * when they are next bound.
 */
package ui.addresssearch

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.EditAddressItemBinding
import java.util.Locale
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import timber.log.Timber

class AddressSearchAdapter(
    private val callback: AddressSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var searchQuery: String? = null
    val addresses: ArrayList<WS_Address> = ArrayList()

    /**
     * Items with a non-empty formatted string and a point are kept as they are. Other items are
     * kept only if they have a point and non-empty search text. An alias becomes the first line:
     * alias Home with text Main St 5 gives "Home\nMain St 5" after trimIndent.
     */
    fun updateItems(items: List<WS_Address>) {
        addresses.clear()
        for (item in items) {
            val address =
                if (item.formatted.isNullOrEmpty() || item.point == null || "" == item.formatted) {
                    val adresInfo = item.stringAddressSearch
                    if (item.alias != null)
                        "\n     ${item.alias}\n     $adresInfo\n     ".trimIndent()
                    else
                        adresInfo
                } else {
                    addresses.add(item)
                    continue
                }
            if (item.point != null && "" != address)
                addresses.add(item)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AddressViewHolder rows.
        val viewHolder = holder as AddressViewHolder
        val item = addresses[position]

        var adresInfo = item.stringAddressSearch
        if (item.alias != null)
            adresInfo = "\n     ${item.alias}\n     $adresInfo\n     ".trimIndent()

        val city = item.citySettlementString
        if (city != null) {
            viewHolder.cityView.visibility = View.VISIBLE
            viewHolder.cityView.text = city
        } else
            viewHolder.cityView.visibility = View.GONE

        val query = searchQuery?.let { query -> query.lowercase(Locale.getDefault()) }
        if (!query.isNullOrBlank()) {
            try {
                // The match is wrapped in '&' and '@' to find its bounds in the original text.
                val adres = adresInfo
                var adresHTML = adres.lowercase(Locale.getDefault())
                // For example, the text "Lenina 5" with the query "nin" gives "le&nin@a 5", so the
                // open mark is at 2 and the close mark is at 6. The cuts below then give "Le",
                // "nin" and "a 5". The indexes only line up when lowercasing keeps the length and
                // the text has no earlier '&' or '@'.
                adresHTML = adresHTML.replace(query, "&$query@")
                val indexOpenTag = adresHTML.indexOf("&")
                val indexCloseTag = adresHTML.indexOf("@")

                if (indexOpenTag != -1 && indexCloseTag != -1) {
                    val first = adres.substring(0, indexOpenTag)
                    val pieceSearched = adres.substring(indexOpenTag, indexCloseTag - 1)
                    val last = adres.substring(indexCloseTag - 1)
                    adresInfo =
                        "$first<font color=\"#009baf\">$pieceSearched</font>$last"
                }
            } catch (e: StringIndexOutOfBoundsException) {
                // A failed cut is logged, and the row shows the text without highlighting.
                Timber.e(e)
            }
        }

        viewHolder.itemView.setOnClickListener {
            callback.onAddressSelected(item)
        }
        viewHolder.addressView.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                adresInfo,
                Html.FROM_HTML_MODE_LEGACY
            ) else Html.fromHtml(adresInfo)
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_edit_adress_map_search, parent, false)
        return AddressViewHolder(v)
    }

    interface AddressSelectListener {
        fun onAddressSelected(item: WS_Address)
    }

    class AddressViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val addressView: TextView
        val cityView: TextView

        init {
            val binding = EditAddressItemBinding.bind(view)
            addressView = binding.addressView
            cityView = binding.cityView
        }
    }
}
