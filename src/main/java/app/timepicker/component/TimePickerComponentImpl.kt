/*
 * Creates a TimePickerComponent whose TimePickerPresenter is built once, in the constructor, from
 * the title, time and callback collected by the nested Builder. Since the constructor is private,
 * the Builder is the only way in, and each build call yields a separate presenter.
 */
package app.timepicker.component

import org.joda.time.LocalTime

class TimePickerComponentImpl private constructor(
    title: String?,
    time: LocalTime?,
    callback: TimePickerPresenter.TimePickerCallback
) : TimePickerComponent {

    private val interactor = TimePickerPresenter(title, time, callback)

    override fun getInteractor(): TimePickerPresenter = interactor

    class Builder : TimePickerComponent.Builder {
        private var title: String? = null
        private var time: LocalTime? = null
        /**
         * Because this is lateinit, build throws UninitializedPropertyAccessException when
         * callback was never set. Title and time may stay null.
         */
        private lateinit var callback: TimePickerPresenter.TimePickerCallback

        override fun title(title: String?) = apply { this.title = title }

        override fun time(time: LocalTime?) = apply { this.time = time }

        override fun callback(callback: TimePickerPresenter.TimePickerCallback) = apply { this.callback = callback }

        override fun build(): TimePickerComponent = TimePickerComponentImpl(title, time, callback)
    }
}
