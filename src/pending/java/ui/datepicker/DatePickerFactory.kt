package ui.datepicker

import org.joda.time.LocalDate

class DatePickerFactory(
    private val module: DatePickerModule,
    private val dateProvider: e0.a<LocalDate>,
    private val callbackProvider: c0.c<DatePickerPresenter.DatePickerCallback>
) : c0.b_2<DatePickerPresenter> {

    override fun get(): DatePickerPresenter = DatePickerPresenter(
        dateProvider.get(),
        callbackProvider.get()
    )
}
