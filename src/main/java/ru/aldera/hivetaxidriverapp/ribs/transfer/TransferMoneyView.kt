/*
 * Lets a driver send money to another driver: the floating button is enabled only when both the
 * driver and amount fields hold text, and pressing it hands the raw text to the presenter. Three
 * presenter flows drive the rest. Validation errors become toasts. A lookup result either locks
 * the form, shows the driver's name and swaps the floating button for a continue button, or opens
 * a limit dialog. Each confirmation opens a success dialog. The driverNameResolved flag ties these
 * steps to back handling, so back either returns to the editable form or leaves the screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.TransferMoneyBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import transferdata.TransferResult
import transferdata.TransferValidationError
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import money.transfer.TransferMoneyPresenter
import app.ui.util.ThemeColors
import app.ui.util.hideKeyboard

@SuppressLint("ViewConstructor")
public class TransferMoneyView(
    binding: TransferMoneyBinding,
    presenter: TransferMoneyPresenter,
    context: Context
) : BaseFrameLayout<TransferMoneyBinding, TransferMoneyPresenter>(binding, presenter, context) {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so touching them any earlier
     * throws.
     */
    @BindView(R.id.toolbar_fragment_transfer) lateinit var toolbar: Toolbar

    @BindView(R.id.et_fragment_transfer_money_driver) lateinit var driverEditText: EditText
    @BindView(R.id.et_fragment_transfer_money_amount) lateinit var amountEditText: EditText
    @BindView(R.id.btn_fragment_transfer_money_continue) lateinit var continueButton: Button
    @BindView(R.id.ib_fragment_transfer_money_next) lateinit var myFab: FloatingActionButton
    /**
     * This guideline may be absent from the layout, so it stays nullable and every use goes
     * through a null check.
     */
    @BindView(R.id.gl_fragment_transfer_money) @Nullable @JvmField var guideline: Guideline? = null

    @BindView(R.id.cv_fragment_transfer_money_driver_name) lateinit var driverNameCardView: CardView
    @BindView(R.id.tv_fragment_transfer_money_driver_name_value) lateinit var driverNameTextView: TextView

    /**
     * This flag is true only between a successful lookup and the next resetInputState, and
     * onBackPressed branches on it.
     */
    private var driverNameResolved = false

    override fun onCreate() {
        super.onCreate()
        // Binding must happen before the widget setup below and before any flow emission reaches
        // the handlers.
        ButterKnife.bind(this@TransferMoneyView)

        viewModel.observeErrors()
            .onEach(::handleValidationError)
            .launchIn(scope)

        // A null result is ignored by showDriverLookup.
        viewModel.observeResult()
            .onEach { result ->
                showDriverLookup(result)
            }
            .launchIn(scope)

        viewModel.observeConfirmed()
            .onEach {
                requestBalance()
            }
            .launchIn(scope)

        amountEditText.hint = "0 so’m"
        toolbar.setTitle(context.getString(R.string.menu_transfer))
        toolbar.setLeftClickListener { onBackPressed() }
        // Both watchers recompute the button after every edit, so its state always reflects the
        // two fields together.
        amountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateFabState() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        driverEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateFabState() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The form starts editable and the button starts disabled until the first edit.
        disableFab()
        resetInputState()
    }

    @OnClick(R.id.btn_fragment_transfer_money_continue)
    public fun onClickConfirm() {
        // The continue button is visible only after a successful lookup.
        viewModel.confirmTransfer()
    }

    @OnClick(R.id.ib_fragment_transfer_money_next)
    public fun onClickContinue() {
        // Raw text is passed unchecked, and any validation failure comes back through
        // observeErrors as a toast.
        viewModel.onNextClick(
            text = amountEditText.text.toString(),
            driver = driverEditText.text.toString()
        )
    }

    private fun updateFabState() {
        val amount = amountEditText.text.toString()
        val driver = driverEditText.text.toString()
        // Only emptiness is checked, so an amount of " " with driver "12" enables the button,
        // while "500" with an empty driver does not.
        val isReady = amount.isNotEmpty() && driver.isNotEmpty()

        if (isReady) {
            myFab.isEnabled = true
            myFab.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(myFab.context, R.color.color_text_primary_dark_theme))
            myFab.backgroundTintList = ColorStateList.valueOf(ThemeColors.resolveThemeColor(R.attr.color_success, myFab.context))
        } else {
            disableFab()
        }
    }

    private fun disableFab() {
        myFab.isEnabled = false
        myFab.imageTintList = ColorStateList.valueOf(ThemeColors.resolveThemeColor(R.attr.color_text_disabled, myFab.context))
        myFab.backgroundTintList = ColorStateList.valueOf(ThemeColors.resolveThemeColor(R.attr.color_disabled, myFab.context))
    }

    /**
     * Undoes showDriverLookup by restoring the guideline end that it zeroes, hiding the name card
     * and continue button, and re-enabling both fields and the floating button.
     */
    private fun resetInputState() {
        driverNameResolved = false
        if (guideline != null) {
            guideline?.setGuidelineEnd(resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._66sdp))
        }
        driverNameCardView.visibility = View.GONE
        driverEditText.isEnabled = true
        amountEditText.isEnabled = true
        continueButton.visibility = View.GONE
        myFab.visibility = View.VISIBLE
    }

    /**
     * Each non-null result hides the keyboard before branching on errorCode.
     */
    private fun showDriverLookup(result: TransferResult?) {
        if (result != null) {
            hideKeyboard()
            // A null errorCode counts as success, and result.name is shown as the found driver.
            if (result.errorCode == null) {
                // Driver found
                val driverInfo = result.name

                driverNameResolved = true
                guideline?.setGuidelineEnd(0)

                driverNameTextView.text = driverInfo
                driverNameCardView.visibility = View.VISIBLE

                // Disable input fields
                driverEditText.isEnabled = false
                amountEditText.isEnabled = false

                // Show the continue button instead of the FAB
                continueButton.visibility = View.VISIBLE
                myFab.visibility = View.GONE

            } else {
                // Any non-null errorCode, whatever its value, opens the limit error dialog, and
                // the form stays editable.
                viewModel.showLimitErrorDialog()
            }
        }
    }

    /**
     * Each error is shown as a long toast with its own string resource.
     */
    private fun handleValidationError(error: TransferValidationError) {
        when (error) {
            TransferValidationError.EMPTY_AMOUNT ->
                Toast.makeText(context, R.string.summ_empty, Toast.LENGTH_LONG).show()

            TransferValidationError.EMPTY_DRIVER ->
                Toast.makeText(context, R.string.callsign_empty, Toast.LENGTH_LONG).show()

            TransferValidationError.INVALID_AMOUNT ->
                Toast.makeText(context, R.string.fragment_transfer_money_amount_greater_balance, Toast.LENGTH_LONG).show()
        }
    }

    private fun onBackPressed() {
        // After a successful lookup, back cancels the validation and unlocks the form instead of
        // leaving the screen.
        if (driverNameResolved) {
            viewModel.cancelValidation()
            resetInputState()
        } else {
            hideKeyboard()
            viewModel.goBack()
        }
    }

    private fun requestBalance() {
        // This runs on every confirmation emission and only asks the presenter for the success
        // dialog.
        viewModel.showSuccessDialog()
    }
}
