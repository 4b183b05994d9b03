/*
 * Supplies the time picker screen from an inflated TimePickerBinding and the component's
 * presenter; when keepsState is asked, it pops itself from Navigation and answers true.
 */
package ru.aldera.hivetaxidriverapp.ribs.timepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.TimePickerBinding
import app.timepicker.component.TimePickerComponent
import app.timepicker.component.TimePickerPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@StabilityInferred(parameters = 0)
class TimePickerRouter(component: TimePickerComponent) : BaseViewRouter<TimePickerView, TimePickerPresenter, TimePickerPresenter, TimePickerComponent>(component) {

    /**
     * The presenter type also fills the interactor slot, and viewModel is cast to it for the
     * view's constructor.
     */
    override fun createView(viewGroup: ViewGroup): TimePickerView {
        val binding = TimePickerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        return TimePickerView(binding, viewModel as TimePickerPresenter, viewGroup.context)
    }

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
