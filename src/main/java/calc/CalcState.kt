package calc

import org.joda.time.DateTime

/** The client's last reported position (Order client position events) with the time it was taken. */
class CalcState(val longitude: Double, val latitude: Double, val time: DateTime) {

    /**
     * Strict comparison: equal times return false.
     */
    fun isAfter(other: CalcState): Boolean = time.isAfter(other.time)
}
