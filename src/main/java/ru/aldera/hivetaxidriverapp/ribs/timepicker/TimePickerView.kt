/*
 * Shows a 24-hour time picker over a tappable root frame and keeps the presenter's hour and minute
 * in step with it. onCreate builds the picker in code with a light or dark style, seeds it from
 * the presenter, and hooks up the title and click handlers. Tapping the backdrop or the negative
 * button dismisses, and the positive button confirms.
 */
package ru.aldera.hivetaxidriverapp.ribs.timepicker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TimePicker
import androidx.compose.runtime.internal.StabilityInferred
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.TimePickerBinding
import app.timepicker.component.TimePickerPresenter
import app.timepicker.component.TimePickerChangeListener
import app.ui.util.hideKeyboard
import app.ui.util.isLightTheme
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class TimePickerView(binding: TimePickerBinding, presenter: TimePickerPresenter, context: Context) : BaseFrameLayout<TimePickerBinding, TimePickerPresenter>(binding, presenter, context), View.OnClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            // Any other id, or a null view, is ignored.
            R.id.tv_time_picker_negative, R.id.view_time_picker -> viewModel.dismiss()
            R.id.tv_time_picker_positive -> viewModel.confirm()
        }
    }

    override fun onCreate() {
        super.onCreate()

        val themeRes = if (isLightTheme(context)) {
            R.style.TimePickerLightTheme
        } else {
            R.style.TimePickerDarkTheme
        }
        // The chosen style goes in both as a theme wrapper and as defStyleRes, so the picker is
        // styled by it.
        val timePicker = TimePicker(ContextThemeWrapper(context, themeRes), null, themeRes)
        timePicker.setIs24HourView(true)
        // The hour and minute setters exist from API 23; older devices use currentHour and
        // currentMinute instead.
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.hour = viewModel.hour
            timePicker.minute = viewModel.minute
        } else {
            timePicker.currentHour = viewModel.hour
            timePicker.currentMinute = viewModel.minute
        }
        timePicker.setOnTimeChangedListener(TimePickerChangeListener(this))

        // A null title hides the title view entirely.
        viewModel.title?.let {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = it
        } ?: run {
            binding.titleView.visibility = View.GONE
        }

        binding.timePickerContainer.addView(timePicker)

        binding.rootFrame.setOnClickListener(this)
        binding.positiveButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideKeyboard()
    }

    companion object {

        @JvmStatic
        fun applyTime(view: TimePickerView, hour: Int, minute: Int) {
            view.viewModel.hour = hour
            view.viewModel.minute = minute
        }
    }
}
