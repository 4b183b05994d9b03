/*
 * Declares the driver wallet REST calls as Retrofit suspend functions: balance and withdrawal,
 * payout history, linked cards, earnings history, payments and orders. Payments are paged by the
 * id of the last operation received. Orders are paged by a datetime string passed as
 * offset-datetime. The companion holds the grouping strings that getHistory accepts.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money

import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.CardAddUrl
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.Cards
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.History
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.OrderInfo
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.Orders
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.PaymentDetails
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.Payments
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WalletBalance
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WithdrawalHistory
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WithdrawalParams

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MoneyApi {

    @GET("/api/driver-app/1.0/accounts/wallet")
    suspend fun getBalance(): WalletBalance

    /**
     * Posts to a 2.0 path while the balance read uses 1.0. Returning Unit means any response body
     * is dropped, so only a failure status reaches the caller, as an exception.
     */
    @POST("/api/driver-app/2.0/accounts/wallet")
    suspend fun withdrawal(@Body params: WithdrawalParams)

    @GET("/api/driver-app/1.0/accounts/payout/history")
    suspend fun getWithdrawalHistory(
        @Query("count") count: Int,
        @Query("from") from: String
    ): WithdrawalHistory

    @GET("/api/driver-app/1.0/accounts/cards")
    suspend fun getCardsInfo(): Cards

    @POST("/api/driver-app/1.0/accounts/cards")
    suspend fun getAddCardUrl(): CardAddUrl

    /**
     * Returns Response instead of a body type, so a non-2xx status does not throw and the caller
     * must check isSuccessful itself.
     */
    @DELETE("/api/driver-app/1.0/accounts/cards/{cardId}")
    suspend fun deleteCard(@Path("cardId") cardId: String): Response<Any>

    @GET("/api/driver-app/1.0/history")
    suspend fun getHistory(
        @Query("start-datetime") startDatetime: String,
        @Query("end-datetime") endDatetime: String,
        @Query("grouping-type") grouping: String
    ): History

    @GET("/api/driver-app/1.0/history/payments")
    suspend fun getPayments(
        @Query("active-button") type: Int,
        @Query("size-package") count: Int,
        @Query("id-last-operation") lastPaymentId: Long?
    ): Payments

    @GET("/api/driver-app/1.0/history/payments/{operationId}")
    suspend fun getPaymentDetails(@Path("operationId") id: Long): PaymentDetails

    /**
     * The paging cursor here is a datetime string rather than an id, and limit caps how many
     * orders come back.
     */
    @GET("/api/driver-app/1.0/history/orders")
    suspend fun getOrders(
        @Query("start-datetime") startDatetime: String,
        @Query("end-datetime") endDatetime: String,
        @Query("offset-datetime") lastOrderCreatedOn: String,
        @Query("limit") count: Int
    ): Orders

    @GET("/api/driver-app/1.1/history/orders/{orderId}")
    suspend fun getOrderInfo(@Path("orderId") id: Long): OrderInfo

    /**
     * Values for the grouping argument of getHistory, sent unchanged as grouping-type.
     */
    companion object {

        const val HISTORY_GROUP_DAYS = "Days"
        const val HISTORY_GROUP_HOURS = "Hours"
        const val HISTORY_GROUP_MONTH = "Months"
    }
}
