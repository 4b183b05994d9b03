/*
 * Holds one required upload link string, mapped to and from JSON by Moshi.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadLink(val uploadLink: String)
