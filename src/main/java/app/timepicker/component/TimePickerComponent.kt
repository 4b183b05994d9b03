/*
 * Contract for a time picker component. Its Builder collects an optional title and time plus a
 * non-null callback, and a ParentComponent exposes that Builder to child code.
 */
package app.timepicker.component

import app.rib.api.Component
import org.joda.time.LocalTime

interface TimePickerComponent : Component<TimePickerPresenter> {

    interface Builder {
        fun title(title: String?): Builder
        fun time(time: LocalTime?): Builder
        fun callback(callback: TimePickerPresenter.TimePickerCallback): Builder
        fun build(): TimePickerComponent
    }

    interface ParentComponent {
        fun timePickerBuilder(): Builder
    }
}
