package orders3

class MapInfo(stands: ArrayList<Stand>)
{
	val stands: List<Stand> = stands

	override fun hashCode(): Int = super.hashCode()

	// Never equal to anything, not even to itself
	override fun equals(other: Any?): Boolean = false

	override fun toString(): String = "MapInfo(standsList=$stands)"
}
