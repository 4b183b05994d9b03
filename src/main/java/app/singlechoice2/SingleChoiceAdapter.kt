/*
 * Shows a fixed list of ChoiceItem rows, each with a label and a radio button, and reports a
 * tapped row by its position through onItemClick. Each holder exposes its radio button so
 * SingleChoiceItemAnimator can toggle it in place.
 */
package app.singlechoice2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleChoiceItemBinding
import app.choice.ChoiceItem
import com.hivetaxi.driver.mayshahrisabz.R

internal class SingleChoiceAdapter(
    private val items: List<ChoiceItem>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SingleChoiceViewHolder).bind(data = items[position], index = position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SingleChoiceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice, parent, false),
        )
    }

    /**
     * The ID is simply the row position, e.g. row 3 gets ID 3.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class SingleChoiceViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        private val viewBinding = SingleChoiceItemBinding.bind(view)

        fun bind(
            data: ChoiceItem,
            index: Int,
        ) {
            viewBinding.tvItemSingleChoice.setText(data.name)
            viewBinding.rbItemSingleChoice.isChecked = data.isChosen
            // The index is captured at bind time, so a tap reports the position this holder was
            // last bound to.
            viewBinding.rootLayout.setOnClickListener {
                onItemClick.invoke(index)
            }
        }

        val radioButton: AppCompatRadioButton = viewBinding.rbItemSingleChoice
    }
}
