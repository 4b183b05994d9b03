/*
 * Describes driver settings as Moshi models: two optional strings plus a required nested rating
 * made of a float value and an integer ride count.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverSettings(
    val avatarLink: String?,
    val bankPhoneNumber: String?,
    val rating: RatingResponse
) {

    @JsonClass(generateAdapter = true)
    data class RatingResponse(
        val value: Float,
        val totalRides: Int
    )
}
