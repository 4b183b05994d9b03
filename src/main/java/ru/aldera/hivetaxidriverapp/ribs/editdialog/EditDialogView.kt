/*
 * Shows a single-field text input dialog driven by the ConfirmCodeCallback's params: title,
 * filters, input type, initial text, extra text watchers, a validator and optional error text. A
 * private isInputValid flag is computed from the initial text and recomputed by an internal
 * TextWatcher on every edit. That flag gates both the OK button and the keyboard "done" action,
 * and also drives the OK color and the error label. Clicks on the backdrop, Cancel and OK go to
 * onDismiss, onCancel and onOkClicked. The keyboard is shown shortly after creation and hidden
 * when the view detaches.
 */
package ru.aldera.hivetaxidriverapp.ribs.editdialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import app.binding.EditDialogBinding
import com.hivetaxi.driver.mayshahrisabz.R
import editdialog.ConfirmCodeCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.ThemeColors
import app.ui.util.hideKeyboard
import app.ui.util.setTextGone
import app.ui.util.showKeyboard

@SuppressLint("ViewConstructor")
class EditDialogView(
    binding: EditDialogBinding,
    viewModel: ConfirmCodeCallback,
    context: Context
) : BaseFrameLayout<EditDialogBinding, ConfirmCodeCallback>(binding, viewModel, context),
    View.OnClickListener {
    /**
     * Enabled and disabled OK-button text colors, chosen in afterTextChanged by the current
     * validity.
     */
    private val dialogButtonColor = ThemeColors.resolveThemeColor(R.attr.color_dialog_buttons, context)
    private val disabledTextColor = ThemeColors.resolveThemeColor(R.attr.color_text_disabled, context)

    /**
     * Reads the field live each time and yields "" when the editable is null, so callers always
     * get a non-null string.
     */
    private val inputText: String
        get() {
            return binding.editText.text?.toString() ?: ""
        }

    /**
     * Seeded from params.text ("" when null) before onCreate runs. After that, only the internal
     * TextWatcher updates it.
     */
    private var isInputValid = viewModel.params.validator.invoke(viewModel.params.text ?: "")


    // Confirms the input on the keyboard's "done" action when it is valid.
    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (isInputValid) viewModel.onOkClicked(inputText)
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        // A null view or an unmatched id falls through and does nothing.
        when (v?.id) {
            R.id.fl_view_edit_dialog -> viewModel.onDismiss()
            R.id.tv_view_edit_dialog_cancel -> viewModel.onCancel()
            R.id.tv_view_edit_dialog_ok -> {
                if (isInputValid) viewModel.onOkClicked(inputText)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            val editText = this.editText
            titleView.text = viewModel.params.title
            viewModel.params.filters?.let {
                editText.filters = it
            }
            editText.inputType = viewModel.params.inputType
            // The initial text is set before any watcher is attached, so neither the caller's
            // watchers nor the internal validator see this first value.
            viewModel.params.text?.let {
                editText.setText(it)
            }
            viewModel.params.textWatchers?.forEach { editText.addTextChangedListener(it) }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // For example, with a validator requiring four digits, typing "123" makes it
                // invalid (disabled color), and "1234" makes it valid (button color).
                override fun afterTextChanged(s: Editable?) {
                    isInputValid = viewModel.params.validator.invoke(s?.toString() ?: "")
                    okView.setTextColor(if (isInputValid) dialogButtonColor else disabledTextColor)
                    // Error visibility is only toggled when errorText exists. Otherwise the label
                    // is left as set at startup.
                    if (viewModel.params.errorText != null) errorView.setTextGone(isInputValid)
                }
            })
            editText.setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }
            // Places the cursor after any prefilled text.
            editText.setSelection(inputText.length)
            // Initial error visibility uses the same validator on the current text, matching what
            // the watcher would compute.
            errorView.setTextGone(viewModel.params.validator.invoke(inputText))
            errorView.text = viewModel.params.errorText
            container.setOnClickListener(this@EditDialogView)
            cancelView.setOnClickListener(this@EditDialogView)
            okView.setOnClickListener(this@EditDialogView)
            // Waits 100 ms on the view's coroutine scope before requesting the soft keyboard for
            // the field.
            scope.launch {
                delay(100)
                editText.showKeyboard()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the keyboard when the dialog leaves the window by any route (OK, cancel, dismiss
        // or back).
        hideKeyboard()
    }
}
