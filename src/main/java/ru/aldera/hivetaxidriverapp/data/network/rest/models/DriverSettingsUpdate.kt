/*
 * Carries a required bank phone number as a one-field JSON object.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverSettingsUpdate(val bankPhoneNumber: String)
