/*
 * Position with nullable speed and heading; accuracy may be omitted, defaulting to null.
 */
package app.model3

data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val speed: Float?,
    val heading: Float?,
    val accuracy: Float? = null
)
