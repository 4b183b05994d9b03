/*
 * Shows a fixed list of transactions, one row per TransactionModel, with the amount coloured by
 * its sign and an optional details block. Each row's click goes through DispatchClickListener back
 * to onItemClick with the transaction id. Expansion is read from each model's expanded flag on
 * bind, and this adapter never changes it, so showing a change needs the model updated and the row
 * rebound.
 */
package app.report.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionItemBinding
import app.click.DispatchClickListener
import com.hivetaxi.driver.mayshahrisabz.R
import transactions.TransactionModel
import app.ui.util.getThemeColor

class ReportAdapter(
    private val items: List<TransactionModel>,
    val onItemClick: (Long) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ReportViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transaction, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ReportViewHolder).bind(items[position])

    inner class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = TransactionItemBinding.bind(view)
        // Theme colours are resolved once per holder when it is created, not on every bind.
        private val successColor = getThemeColor(R.attr.color_success, view.context)
        private val errorColor = getThemeColor(R.attr.color_error, view.context)
        private val secondaryTextColor =
            getThemeColor(R.attr.color_text_secondary, view.context)

        // For example, "+150" gets the success colour, "-20" the error colour and "150" the
        // secondary text colour.
        fun bind(report: TransactionModel) = with(binding) {
            money.setTextColor(
                when {
                    report.money.startsWith("+") -> successColor
                    report.money.startsWith("-") -> errorColor
                    else -> secondaryTextColor
                }
            )
            money.text = report.money
            date.text = report.date

            if (report.expanded) {
                if (!report.detailsText.isNullOrEmpty()) {
                    // Address and comment are appended only when non-blank, each after an empty
                    // line; detailsText "Fare" with address "Main St" gives "Fare", a blank line,
                    // then "Main St". Neither shows unless detailsText is non-empty.
                    val details = StringBuilder(report.detailsText)
                    if (!report.address.isNullOrBlank()) {
                        details.append("\n")
                            .append("\n")
                            .append(report.address)
                    }
                    if (!report.comment.isNullOrBlank()) {
                        details.append("\n")
                            .append("\n")
                            .append(report.comment)
                    }

                    arrow.rotation = 180f
                    // this.details names the binding's view, because the local StringBuilder above
                    // shadows details inside this block.
                    this.details.text = details.toString()
                    this.details.visibility = View.VISIBLE
                } else {
                    // With no details text, the arrow still animates to the expanded position over
                    // 200 ms while the details stay hidden.
                    arrow.animate().rotation(180f).setDuration(200).start()
                    this.details.visibility = View.GONE
                }
            } else {
                // Collapsed rows reset rotation and visibility explicitly, because a recycled
                // holder may still show a previous row's expanded state.
                binding.arrow.rotation = 0f
                details.visibility = View.GONE
            }

            // type 13 has no own case, so the listener takes its default branch (report click)
            itemView.setOnClickListener(DispatchClickListener(
                this@ReportAdapter, report, 13
            ))
        }
    }
}
