/*
 * Immutable snapshot of a time, GPS and network counts, attempts and a mode byte.
 */
package locationstate

data class LocationStatus(
    val time: Long,
    val gpsCount: Int,
    val networkCount: Int,
    val attempts: Int,
    val mode: Byte,
)
