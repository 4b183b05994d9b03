/*
 * A bottom sheet built in code with a title, one text field and an OK button, which hands the
 * typed text to a listener. newInstance puts the title, the starting value, a field configurer and
 * the listener into plain fields, not into arguments. Because onCreate retains the instance, those
 * fields are still set when the view is built again after recreation. onCreateView applies the
 * configurer, then the value, and the button closes the sheet unless the listener refuses the
 * text.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetFieldDialogFragment : BottomSheetDialogFragment() {

    private var title: String? = null
    private var value: String? = null
    private var configurer: ((AppCompatEditText) -> Unit)? = null
    private var listener: OnBottomSheetFieldListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true // the fields above outlive the screen's recreation, as the screen's router does
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp converted to pixels for the padding on all four sides; at density 2.0 this gives
        // 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val titleView = TextView(context).apply { text = title }
        val field = AppCompatEditText(context).apply {
            // The configurer runs before setText, so whatever it sets on the field is already in
            // place when the starting value goes in.
            configurer?.invoke(this)
            setText(value)
            // Puts the cursor after the last character of the starting value, so typing continues
            // the text.
            setSelection(length())
        }
        val button = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                // A null text becomes an empty string. The sheet closes when there is no listener
                // or the listener returns true; a false keeps it open with the text still in the
                // field.
                if (listener?.onNewBottomSheetFieldValue(field.text?.toString() ?: "") != false) dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView)
            addView(field)
            addView(button)
        }
    }

    interface OnBottomSheetFieldListener {
        fun onNewBottomSheetFieldValue(value: String): Boolean
    }

    companion object {
        fun newInstance(
            title: String,
            value: String?,
            configurer: (AppCompatEditText) -> Unit,
            listener: OnBottomSheetFieldListener
        ) = BottomSheetFieldDialogFragment().apply {
            this.title = title
            this.value = value
            this.configurer = configurer
            this.listener = listener
        }
    }
}
