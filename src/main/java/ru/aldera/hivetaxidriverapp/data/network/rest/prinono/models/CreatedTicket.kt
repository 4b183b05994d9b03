/*
 * Carries a single Long id, read and written by CreatedTicketJsonAdapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreatedTicket(
        val id: Long
)
