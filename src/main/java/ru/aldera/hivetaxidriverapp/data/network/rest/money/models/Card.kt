/*
 * Moshi model of one linked card, holding its id and pan strings.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Card(val id: String, val pan: String)
