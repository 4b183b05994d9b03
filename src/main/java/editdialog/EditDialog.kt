/*
 * Parameters of a text input dialog: title, input type, initial text, input filters, text
 * watchers, a validator with its error text, and the listener given the entered value.
 */
package editdialog

import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher

class EditDialog(
    val title: String,
    val inputType: Int,
    val text: String?,
    val filters: Array<InputFilter>?,
    val textWatchers: Array<TextWatcher>?,
    val validator: (String) -> Boolean,
    val errorText: String?,
    val listener: ValueListener,
) {

    fun interface ValueListener {
        fun onValueEntered(value: String): Boolean
    }

    companion object {
        /**
         * create("Name", listener = l) gives plain text input, no initial text, filters or
         * watchers, and a validator accepting any string; value becomes text.
         */
        fun create(
            title: String,
            inputType: Int = InputType.TYPE_CLASS_TEXT,
            value: String? = null,
            filters: Array<InputFilter>? = null,
            textWatchers: Array<TextWatcher>? = null,
            validator: (String) -> Boolean = { true },
            errorText: String? = null,
            listener: ValueListener,
        ): EditDialog = EditDialog(title, inputType, value, filters, textWatchers, validator, errorText, listener)
    }
}
