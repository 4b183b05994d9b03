package app.model3

data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float? = null,
    val heading: Float? = null,
)
