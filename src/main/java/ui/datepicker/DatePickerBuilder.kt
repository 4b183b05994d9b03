/*
 * Declares a builder that takes an optional start date and a result callback before building the
 * date picker component.
 */
package ui.datepicker

import app.rib.api.Component
import org.joda.time.LocalDate

interface DatePickerBuilder : Component<DatePickerPresenter> {

    interface Builder {
        fun setDate(date: LocalDate?): Builder
        fun setCallback(callback: DatePickerPresenter.DatePickerCallback): Builder
        fun build(): DatePickerBuilder
    }
}
