/*
 * Three orders: by time ascending or descending, or by distance.
 */
package orders3

enum class OrderSortType
{
	TimeAsc,
	TimeDesc,
	Distance
}
