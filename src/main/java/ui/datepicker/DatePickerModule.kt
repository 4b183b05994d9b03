/*
 * Declares an empty class with no state or behavior.
 */
package ui.datepicker

class DatePickerModule
