package orders3

/**
 * Pairs an order with two separate ints, index and position. No two instances are ever equal.
 */
class IndexedOrderItem(val index: Int, val position: Int, val item: OrderItem2)
{
	override fun hashCode(): Int = super.hashCode()

	// Never equal to anything, not even to itself
	override fun equals(other: Any?): Boolean = false
}
