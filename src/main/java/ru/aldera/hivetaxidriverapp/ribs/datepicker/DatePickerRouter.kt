/*
 * Builds the date picker screen and lets it close itself. createView inflates the layout into the
 * container and wraps it in a DatePickerView that is bound to the router's view model. keepsState
 * also pops the router.
 */
package ru.aldera.hivetaxidriverapp.ribs.datepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DatePickerBinding
import ui.datepicker.DatePickerBuilder
import ui.datepicker.DatePickerContract
import ui.datepicker.DatePickerPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class DatePickerRouter(component: DatePickerBuilder) : BaseViewRouter<DatePickerView, DatePickerContract, DatePickerPresenter, DatePickerBuilder>(component) {

    override fun createView(container: ViewGroup): DatePickerView {
        val binding = DatePickerBinding.inflate(LayoutInflater.from(container.context), container)
        return DatePickerView(binding, viewModel as DatePickerContract, container.context)
    }

    /**
     * This does more than answer a query: it first pops this router from Navigation and then
     * returns true, so each call closes the screen.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
