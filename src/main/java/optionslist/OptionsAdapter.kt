/*
 * Shows car options as rows, each with a title and a switch. Clicking an unlocked row only reports
 * the option's id; the caller decides what happens next.
 */
package optionslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hivetaxi.driver.mayshahrisabz.R
import com.kyleduo.switchbutton.SwitchButton
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Option

/**
 * Список опций автомобиля; нажатие на незаблокированную опцию переключает её.
 */
class OptionsAdapter(
    private val items: List<WS_Option>,
    private val onOptionClick: (Long) -> Unit
) : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = items[position]
        holder.bind(option)
        // The listener is set again on every bind, so it captures the option now bound to this
        // recycled row.
        holder.itemView.setOnClickListener {
            if (!option.locked) onOptionClick(option.id)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_item_option_title)!!
        private val switchButton: SwitchButton = itemView.findViewById<SwitchButton>(R.id.sw_item_option)!!

        fun bind(option: WS_Option) {
            titleView.text = option.name
            // The switch ignores taps, so a row click is the only path to a toggle. Its state is
            // set without firing a change event, and a locked option shows a disabled switch.
            switchButton.isClickable = false
            switchButton.isEnabled = !option.locked
            switchButton.setCheckedImmediatelyNoEvent(option.enabled)
        }

        fun highlight() {
            itemView.isPressed = true
            // Clears the pressed look after 300 ms.
            itemView.postDelayed({ itemView.isPressed = false }, 300)
        }
    }
}
