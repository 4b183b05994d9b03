/*
 * Maps month numbers 1 to 12 to localized names from two resource arrays.
 */
package app.common

import android.content.Context
import com.hivetaxi.driver.mayshahrisabz.R

class MonthNames(private val context: Context) {

    fun getMonthName(month: Int): String {
        // Month 1 reads index 0; any number outside 1..12 gives an empty string.
        return if (month in 1..12) {
            context.resources.getStringArray(R.array.month)[month - 1]
        } else {
            ""
        }
    }

    fun getMonthOfName(month: Int): String {
        return if (month in 1..12)
            context.resources.getStringArray(R.array.monthOf)[month - 1]
        else {
            ""
        }
    }
}
