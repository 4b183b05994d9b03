/*
 * Builds the date picker presenter from a date that may be null and a callback, both passed
 * through the factory once per built component; getInteractor returns that same presenter.
 */
package ui.datepicker

import javax.inject.Provider
import org.joda.time.LocalDate

class DatePickerBuilderImpl private constructor(
    date: LocalDate?,
    callback: DatePickerPresenter.DatePickerCallback
) : DatePickerBuilder {

    private val interactor = DatePickerFactory(DatePickerModule(), Provider { date }, Provider { callback }).get()

    override fun getInteractor(): DatePickerPresenter = interactor

    class Builder : DatePickerBuilder.Builder {
        private var date: LocalDate? = null
        /**
         * lateinit, so build throws UninitializedPropertyAccessException when setCallback was not
         * called; the date may stay null.
         */
        private lateinit var callback: DatePickerPresenter.DatePickerCallback

        override fun setDate(date: LocalDate?) = apply { this.date = date }

        override fun setCallback(callback: DatePickerPresenter.DatePickerCallback) = apply { this.callback = callback }

        override fun build(): DatePickerBuilder = DatePickerBuilderImpl(date, callback)
    }
}
