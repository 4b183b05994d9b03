package orders3

enum class OrderSortType
{
	TIME_ASCENDING,
	TIME_DESCENDING,
	DISTANCE
}
