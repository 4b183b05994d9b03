/*
 * Wraps the Operation list that its adapter reads from an "operations" key.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Payments(val operations: List<Operation>)
