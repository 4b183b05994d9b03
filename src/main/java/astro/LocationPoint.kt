/*
 * Approximates today's sunrise or sunset with a closed-form solar formula for a zenith of 90.833°,
 * producing a UTC hour that is then shifted by the device time zone's current offset. When either
 * coordinate is missing, the fixed fallbacks 600 and 2000, that is 06:00 and 20:00, are returned
 * without any calculation.
 */
package astro

import java.util.Calendar
import java.util.TimeZone
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

// Sunrise and sunset at a point for today, local time as hours * 100 + minutes
class LocationPoint(private val lat: Double?, private val lng: Double?) {

    val sunrise: Int get() = if (lat == null || lng == null) 600 else compute(true)

    val sunset: Int get() = if (lat == null || lng == null) 2000 else compute(false)

    private fun compute(rising: Boolean): Int {
        val c = Calendar.getInstance()
        val lngHour = lng!! / 15
        // t is the day of year plus a fraction. Longitude in hours (degrees / 15) is subtracted
        // from 6 or 18; for example, day 100 at 37.5° E gives 100 + (6 − 2.5) / 24 ≈ 100.146.
        val t = c.get(Calendar.DAY_OF_YEAR) + ((if (rising) 6 else 18) - lngHour) / 24
        val m = 0.9856 * t - 3.289
        val l = norm(m + 1.916 * sin(rad(m)) + 0.020 * sin(rad(2 * m)) + 282.634, 360.0)
        var ra = norm(deg(atan(0.91764 * tan(rad(l)))), 360.0)
        ra = (ra + floor(l / 90) * 90 - floor(ra / 90) * 90) / 15
        val sinDec = 0.39782 * sin(rad(l))
        val cosDec = cos(asin(sinDec))
        // Clamping into [−1, 1] keeps acos defined. At 1 both events land on local solar noon, and
        // at −1 both land on solar midnight.
        val cosH = ((cos(rad(90.833)) - sinDec * sin(rad(lat!!))) / (cosDec * cos(rad(lat)))).coerceIn(-1.0, 1.0)
        val h = (if (rising) 360 - deg(acos(cosH)) else deg(acos(cosH))) / 15
        val ut = norm(h + ra - 0.06571 * t - 6.622 - lngHour, 24.0)
        val local = norm(ut + TimeZone.getDefault().getOffset(c.timeInMillis) / 3600000.0, 24.0)
        val minutes = (local * 60).toInt()
        // Local 6.75 h becomes 405 minutes, then 6 * 100 + 45 = 645. The toInt call truncates
        // leftover seconds.
        return minutes / 60 * 100 + minutes % 60
    }

    private fun rad(d: Double) = Math.toRadians(d)

    private fun deg(r: Double) = Math.toDegrees(r)

    /**
     * Unlike %, this stays in [0, range) for negative inputs: norm(−30, 360) = (−30 + 360) % 360 =
     * 330.
     */
    private fun norm(v: Double, range: Double) = ((v % range) + range) % range
}
