/*
 * Exposes the date picker builder to parent components.
 */
package ui.datepicker

interface DatePickerComponent {
    val datePickerBuilder: DatePickerBuilder.Builder
}
