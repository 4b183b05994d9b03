/*
 * Holds the app list as one raw string field.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StopList(
    val appList: String
)
