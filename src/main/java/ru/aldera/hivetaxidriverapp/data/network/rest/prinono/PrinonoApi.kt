/*
 * Declares the suspending Retrofit calls of the prinono feature: searching addresses near a point,
 * reading ticket cost, listing and reading the driver's active and closed tickets, creating and
 * closing tickets, browsing open client tickets and listing cars. Retrofit leaves out of the URL
 * any query parameter whose value is null, so each nullable default means that parameter is simply
 * not sent.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono

import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.ClientTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.Cost
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CreatedTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.DriverTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.HistoryItem
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.PrinonoAddress
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.NewTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.TicketResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PrinonoApi {

    /**
     * Only latitude and longitude are required. For example, getAddresses(latitude = 55.7,
     * longitude = 37.6) sends just those two parameters.
     */
    @GET("/api/driver-app/1.0/prinono/addresses")
    suspend fun getAddresses(
        @Query("pattern") pattern: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): List<PrinonoAddress>

    @GET("/api/driver-app/1.0/prinono/cost")
    suspend fun getTicketCost(): Cost

    @GET("/api/driver-app/1.0/prinono/tickets")
    suspend fun getActiveDriverTickets(): List<DriverTicket>

    @GET("/api/driver-app/1.0/prinono/tickets/{ticketId}")
    suspend fun getActiveTicket(
            @Path("ticketId") ticketId: Long
    ): TicketResult

    /**
     * Pages through closed tickets by offset and limit, while the active-ticket list takes no
     * paging parameters.
     */
    @GET("/api/driver-app/1.0/prinono/tickets/history")
    suspend fun getClosedDriverTickets(
            @Query("offset") offset: Long? = null,
            @Query("limit") limit: Int? = null
    ): List<HistoryItem>

    /**
     * Returns the same TicketResult shape as getActiveTicket, but looks the ticket up under the
     * history path.
     */
    @GET("/api/driver-app/1.0/prinono/tickets/history/{ticketId}")
    suspend fun getClosedTicket(
        @Path("ticketId") ticketId: Long
    ): TicketResult

    @POST("/api/driver-app/1.0/prinono/tickets")
    suspend fun createTicket(@Body newTicket: NewTicket): CreatedTicket

    /**
     * Closes the ticket with DELETE on its path and expects no response body.
     */
    @DELETE("/api/driver-app/1.0/prinono/tickets/{ticketId}")
    suspend fun closeTicket(
        @Path("ticketId") ticketId: Long
    )

    /**
     * Every filter is optional and is omitted when null. desiredDateTime and tags are sent as
     * plain strings, so the caller decides their format.
     */
    @GET("/api/driver-app/1.0/prinono/available")
    suspend fun getAvailableClientTickets(
        @Query("offset") offset: Long? = null,
        @Query("limit") limit: Int? = null,
        @Query("originId") originId: Long? = null,
        @Query("destinationId") destinationId: Long? = null,
        @Query("desiredDateTime") desiredDateTime: String? = null,
        @Query("tags") tags: String? = null
    ): List<ClientTicket>

    @GET("/api/driver-app/1.0/prinono/available/{ticketId}")
    suspend fun getClientTicket(
        @Path("ticketId") ticketId: Long,
        @Query("clientId") clientId: Long
    ): ClientTicket

    @GET("/api/driver-app/1.0/prinono/cars")
    suspend fun getCarsList(): List<CarInfo>

    /**
     * Ticket type strings; no call in this interface references them.
     */
    companion object {
        const val TYPE_PACKAGE = "Package"
        const val TYPE_CARGO = "Cargo"
        const val TYPE_PASSENGER = "Passenger"
    }
}
