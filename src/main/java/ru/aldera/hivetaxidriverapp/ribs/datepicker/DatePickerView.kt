/*
 * Shows a date picker in a dialog-style frame and keeps the chosen date in the view model.
 * onCreate builds a themed DatePicker from the view model's limits and current date, then adds it
 * to the binding's container. Each date change is written back to the view model through
 * applyDate. Clicks on the frame or the negative button dismiss the dialog, and the positive
 * button calls onConfirm.
 */
package ru.aldera.hivetaxidriverapp.ribs.datepicker

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.binding.DatePickerBinding
import com.hivetaxi.driver.mayshahrisabz.R
import ui.datepicker.DatePickerContract
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.hideKeyboard
import app.ui.util.isLightTheme

@SuppressLint("ViewConstructor")
class DatePickerView(binding: DatePickerBinding, viewModel: DatePickerContract, context: Context) :
    BaseFrameLayout<DatePickerBinding, DatePickerContract>(binding, viewModel, context), View.OnClickListener {

    override fun onCreate() {
        super.onCreate()

        // The style follows the current light or dark theme, so the picker matches the rest of the
        // app.
        val theme = if (isLightTheme(context)) {
            R.style.DatePickerLightTheme
        } else {
            R.style.DatePickerDarkTheme
        }
        val datePicker = DatePicker(ContextThemeWrapper(context, theme), null, theme)
        datePicker.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        datePicker.setOnClickListener { dismissDialog(this) }
        // The limits are set before init, so the initial date from the view model is placed within
        // the allowed range.
        datePicker.minDate = viewModel.minDate
        datePicker.maxDate = viewModel.maxDate
        // Each change writes year, month and day back to the view model. The month is zero-based,
        // as DatePicker reports it, so picking March stores 2.
        datePicker.init(viewModel.year, viewModel.month, viewModel.day) { _, year, month, dayOfMonth ->
            applyDate(this, year, month, dayOfMonth)
        }
        datePicker.invalidate()

        binding.container.addView(datePicker)

        binding.contentFrame.setOnClickListener(this)
        binding.positiveButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun onClick(v: View?) {
        // Clicks are dispatched by view id. Views with any other id, or a null view, are ignored.
        when (v?.id) {
            R.id.view_date_picker -> dismissDialog(this)
            R.id.tv_date_picker_negative -> dismissDialog(this)
            // Only this button confirms. The other handled ids just dismiss.
            R.id.tv_date_picker_positive -> viewModel.onConfirm()
        }
    }

    companion object {

        fun applyDate(view: DatePickerView, year: Int, month: Int, dayOfMonth: Int) {
            view.viewModel.year = year
            view.viewModel.month = month
            view.viewModel.day = dayOfMonth
        }

        /**
         * Dismissal goes through the view model, so the view never removes itself.
         */
        fun dismissDialog(view: DatePickerView) {
            view.viewModel.dismiss()
        }
    }
}
