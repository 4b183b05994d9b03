/*
 * Holds an address entry's id, name and parent name, all required when read from JSON.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PrinonoAddress(
    val id: Long,
    val name: String,
    val parentName: String,
)
