/*
 * Screen for entering a QIWI payment amount. onCreate binds the ButterKnife fields, wires the
 * toolbar back action to hide the keyboard and dismiss, and attaches a watcher to the amount
 * field. The watcher limits the length, restyles the field, clears it on a leading zero and strips
 * dots. The send button forwards the phone and the entered amount to showError on the callbacks,
 * or shows a toast when the field is empty.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwibill

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import android.widget.Toast
import app.binding.PayQiwiMoneyBinding
import app.ui.util.hideKeyboard
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import callbacks.QuanetroCallbacks
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@SuppressLint("ViewConstructor")
class QiwiBillView(
    private val phone: String,
    private val arrayListPhone: List<String>,
    binding: PayQiwiMoneyBinding,
    callbacks: QuanetroCallbacks,
    context: Context
) : BaseFrameLayout<PayQiwiMoneyBinding, QuanetroCallbacks>(binding, callbacks, context) {

    @BindView(R.id.amount_edit_cost)
    lateinit var amountEditCost: EditText

    @BindView(R.id.qiwi_toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate() {
        super.onCreate()
        // Must run before toolbar and amountEditCost are used below, since both are lateinit
        // fields set by this call and reading them earlier throws.
        ButterKnife.bind(this)
        toolbar.run {
            setTitle(this@QiwiBillView.context.getString(R.string.pay_qiwi_header))
            setLeftClickListener {
                this@QiwiBillView.hideKeyboard()
                viewModel.dismiss()
            }
        }

        amountEditCost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including the edits this method makes to s itself, so clear
            // and append re-enter it once more with the cleaned text.
            override fun afterTextChanged(s: Editable) {
                s.length.let { inputTextLength ->
                    val editTextFilter: Array<InputFilter?> = arrayOfNulls(1)
                    // The filter array is rebuilt on every change, and LengthFilter(9) rejects any
                    // further input once the text reaches nine characters.
                    editTextFilter[0] = InputFilter.LengthFilter(9)
                    s.filters = editTextFilter

                    // Larger bold text while an amount is entered, regular hint size otherwise
                    if (inputTextLength > 0) {
                        amountEditCost.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp).toFloat()
                        )
                        amountEditCost.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        amountEditCost.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp).toFloat()
                        )
                        amountEditCost.typeface = Typeface.DEFAULT
                    }

                    // No leading zero and no decimal point in the amount
                    if (inputTextLength > 0 && s.toString().toCharArray()[0] == '0') {
                        s.clear()
                    } else if (s.toString().contains(".")) {
                        val str = s.toString().replace(".", "")
                        s.clear()
                        s.append(str)
                    }

                    if (s.toString().contains(".") && s.toString().length - s.toString().indexOf(".") > 2) {
                        s.replace(s.length - 1, s.length, "")
                    }
                }
            }
        })
    }

    @OnClick(R.id.button)
    fun onClickSend() {
        val summ = amountEditCost.text.toString()
        // Only an empty field is rejected here. Any other text is passed on as typed, with no
        // parsing into a number.
        if ("" != summ) {
            viewModel.showError(phone, summ)
        } else {
            Toast.makeText(context, R.string.pay_qiwi_money_error_summ, Toast.LENGTH_LONG).show()
        }
    }

}
