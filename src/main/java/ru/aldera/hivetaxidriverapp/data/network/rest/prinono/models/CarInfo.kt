/*
 * Car description decoded by Moshi, with brand and model IDs required and the names and
 * registration number defaulting to null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CarInfo(
    val brandId: String,
    val brandName: String? = null,
    val modelId: String,
    val modelName: String? = null,
    val regNum: String? = null
)
