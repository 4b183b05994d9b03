/*
 * Shows sounds as radio-button rows in a RecyclerView and reports user actions to a listener.
 * updateSounds replaces the whole list, marks the items whose uri equals the given one, and puts a
 * default row first that is checked only when nothing matched. Each bind detaches the radio
 * listener before restoring the checked state, so showing a row does not fire a preview. A row
 * click reports a selection, while checking the radio or pressing play reports a preview.
 */
package sounddialog

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hivetaxi.driver.mayshahrisabz.R
import sound.SoundItem

class SoundAdapter(
    private val listener: SoundAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and rebuilt on each update, with the default row always at index 0
     * afterwards.
     */
    private val sounds = mutableListOf<SoundItem>()

    interface SoundAdapterListener {
        fun onSoundPreviewed(previewedSound: SoundItem?)
        fun onSoundSelected(previewedSound: SoundItem?)
    }

    /**
     * Throws if result is null because of the non-null assertion. Example: with items at uris A
     * and B and selectedUri B, only B is checked and the default row is unchecked; with
     * selectedUri C nothing matches, so the default row is checked.
     */
    fun updateSounds(result: List<SoundItem>?, selectedUri: Uri?) {
        sounds.clear()
        sounds.addAll(result!!)
        var selectItemExist = false
        for (item in sounds) {
            item.selected = item.uri == selectedUri
            if (item.selected) selectItemExist = true
        }
        //добавляет первым элементом звук "по умолчанию", выбранный, если ни один звук не совпал с selectedUri

        sounds.add(0, SoundItem(-1, null, null, !selectItemExist))
        // A full refresh is used because the list is replaced and grows by the default row.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sounds.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderVH = holder as SoundViewHolder
        val sound = sounds[position]
        holderVH.radioButton.setOnCheckedChangeListener(null) //снимаем слушатель, чтобы bind его не вызвал
        holderVH.bind(sound)
        // Clicking the row confirms the choice, unlike the radio and play button, which only
        // preview.
        holderVH.itemView.setOnClickListener { onSoundClicked(sound) }
        holderVH.radioButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            onSoundChecked(
                sound,
                isChecked
            )
        }
        holderVH.playButton.setOnClickListener { onSoundPlayClicked(sound) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SoundViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_sound_item, parent, false)
        )
    }

    private fun onSoundClicked(sound: SoundItem) {
        listener.onSoundSelected(sound)
    }

    /**
     * Unchecking is ignored, so only a radio that becomes checked triggers a preview.
     */
    private fun onSoundChecked(sound: SoundItem, isChecked: Boolean) {
        if (isChecked) {
            listener.onSoundPreviewed(sound)
        }
    }

    private fun onSoundPlayClicked(sound: SoundItem) {
        listener.onSoundPreviewed(sound)
    }

    inner class SoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, and the assertions fail at creation if the layout
         * lacks any of the three ids.
         */
        private val titleView: TextView = view.findViewById<TextView>(R.id.tv_item_sound_title)!!
        val playButton: ImageView = view.findViewById<ImageView>(R.id.iv_item_sound_play)!!
        val radioButton: RadioButton = view.findViewById<RadioButton>(R.id.rb_item_sound)!!
        fun bind(sound: SoundItem) {
            // Rows without a name, such as the default row, show the localized default label.
            if (sound.name == null) {
                titleView.text = itemView.context.getString(R.string.by_default)
            } else {
                titleView.text = sound.name
            }
            radioButton.isChecked = sound.selected
        }
    }
}
