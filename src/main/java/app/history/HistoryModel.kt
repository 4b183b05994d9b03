/*
 * Holds a period's totals as display strings, an order count, optional chart points and a float
 * display position.
 */
package app.history

data class HistoryModel(
    val totalAmount:String,
    val ordersCount: Int,
    val ordersAmount:String,
    val commission: String,
    val mileage: String,
    val period: String,
    val chartItems: List<ChartItem>?,
    val displayPosition: Float
)
