/*
 * Builds a new date picker presenter on each get, reading the start date and callback from their
 * providers at that call.
 */
package ui.datepicker

import dagger.internal.Factory
import javax.inject.Provider
import org.joda.time.LocalDate

class DatePickerFactory(
    private val module: DatePickerModule,
    private val dateProvider: Provider<LocalDate?>,
    private val callbackProvider: Provider<DatePickerPresenter.DatePickerCallback>
) : Factory<DatePickerPresenter> {

    override fun get(): DatePickerPresenter = DatePickerPresenter(
        dateProvider.get(),
        callbackProvider.get()
    )
}
