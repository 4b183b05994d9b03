/*
 * Shows TemplateItem entries in a RecyclerView, with a row per saved template and an add-new row
 * for placeholders. getItemViewType maps Template to 0 and anything else to 1, and
 * onCreateViewHolder inflates a layout by that number. onBindViewHolder then casts the holder back
 * by item type, so the three must agree on the 0/1 mapping or the cast throws. Clicks reach the
 * four constructor callbacks; edit and row clicks pass through TemplateClickListener, which reads
 * the callbacks back from this adapter.
 */
package app.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTemplateBinding
import app.binding.LinearLayoutCompatBinding
import com.hivetaxi.driver.mayshahrisabz.R
import template.TemplateItem

class TemplateAdapter(
    val onEditClick: (Long) -> Unit,
    val onDeleteClick: (Long) -> Unit,
    val onTemplateClick: (Long) -> Unit,
    val onAddClick: () -> Unit
) : ListAdapter<TemplateItem, RecyclerView.ViewHolder>(TemplateDiffCallback()) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is TemplateItem.Template) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TemplateItem.Template -> (holder as TemplateViewHolder).bind(item)
            is TemplateItem.Placeholder -> (holder as NewTemplateViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            TemplateViewHolder(
                view = layoutInflater.inflate(
                    R.layout.item_template,
                    parent,
                    false
                )
            )
        } else {
            NewTemplateViewHolder(
                view = layoutInflater.inflate(
                    R.layout.item_new_template,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Row for a saved template; the view binding is created once per holder and reused on every
     * rebind.
     */
    inner class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val b: ItemTemplateBinding

        init {
            b = ItemTemplateBinding.bind(view)
        }

        fun bind(item: TemplateItem.Template) {

            // Listeners are set again on every bind, so a recycled row acts on the item it now
            // shows rather than the one it held before.
            with(b, {
                this.rbItemTemplate.isChecked = item.isSelected
                // Action 0 makes TemplateClickListener call onEditClick; the row click at 160
                // passes 1 and reaches onTemplateClick.
                this.vItemEditClickArea.setOnClickListener(TemplateClickListener(this@TemplateAdapter, item, 0))
                this.vItemDeleteClickArea.setOnClickListener { onDeleteClick(item.id) }
                this.vItemTemplateClickArea.setOnClickListener(TemplateClickListener(this@TemplateAdapter, item, 1))
                // A blank or empty name falls back to the no-name string.
                this.tvItemTemplateName.text =
                    if (!item.name.isBlank()) item.name else this.tvItemTemplateName.resources.getString(R.string.view_filters_editor_no_name)
            })

            // Joins the non-blank parts with " / ": distance "5", cost "100" and paymentType 0
            // give "5 <km> / 100 / <cash short>".
            val description = with(itemView, {

                val sb = StringBuilder()
                val distance = item.distance
                val cost = item.cost
                val paymentType = item.paymentType

                if (!distance.isNullOrBlank()) {
                    sb.append("$distance ${context.getString(R.string.km)}")
                }

                if (!cost.isNullOrBlank()) {
                    // The separator checks distance for null, not blank, so a blank but non-null
                    // distance still puts " / " in front of the cost.
                    if (distance != null) {
                        sb.append(" / ")
                    }
                    sb.append(cost)
                }

                // paymentType 0 reads as cash, and every other byte value reads as cashless.
                if (paymentType != null) {
                    if (distance != null || cost != null) {
                        sb.append(" / ")
                    }
                    sb.append(
                        if (paymentType == 0.toByte()) context.getString(R.string.view_filters_cash_short)
                            else context.getString(R.string.view_filters_cashless_short)
                    )
                }

                // If nothing was appended, or only whitespace, the not-available string is shown
                // instead.
                sb.takeIf { it.isNotBlank() }?.let {
                    sb.toString()
                } ?: context.getString(R.string.view_filters_not_available)
            })
            b.tvItemTemplateDescription.text = description
        }


    }

    /**
     * Add-new row, bound to placeholder items; it carries no template data.
     */
    inner class NewTemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val b: LinearLayoutCompatBinding

        init {
            b = LinearLayoutCompatBinding.bind(view)
        }

        fun bind() {
            // The callback takes no id, since this row stands for no saved template.
            b.rootLinearLayoutCompat.setOnClickListener { onAddClick() }
        }
    }
}
