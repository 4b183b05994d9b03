package orders3

/**
 * queue and total are held as strings. Nothing here parses them as numbers.
 */
class StandInfo(val queue: String, val total: String)
{
	override fun hashCode(): Int = super.hashCode()

	// Never equal to anything, not even to itself
	override fun equals(other: Any?): Boolean = false

	override fun toString(): String = "StandInfo(queue=$queue, total=$total)"
}
