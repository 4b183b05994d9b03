/*
 * Defines the date fields, limits and actions a date picker view works with.
 */
package ui.datepicker

import app.rib.api.BaseContract

interface DatePickerContract : BaseContract {

    var year: Int
    var month: Int
    var day: Int

    val minDate: Long
    val maxDate: Long

    fun onConfirm()
    fun dismiss()
}
