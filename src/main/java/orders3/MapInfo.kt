package orders3

class MapInfo(stands: ArrayList<GeometryData>)
{
	/**
	 * Exposed as a read-only List. The ArrayList passed in is kept by reference, not copied.
	 */
	val stands: List<GeometryData> = stands

	override fun hashCode(): Int = super.hashCode()

	// Never equal to anything, not even to itself
	override fun equals(other: Any?): Boolean = false

	override fun toString(): String = "MapInfo(standsList=$stands)"
}
