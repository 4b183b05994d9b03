/*
 * Plan record with id, texts, cost and limits; hashCode falls back to identity and toString prints
 * every field.
 */
package driver.plan

/**
 * isCurrent is the only var, so it may change after construction.
 */
class DriverPlanModel(val id: String,val title: String,val description: String,val cost: String,
                      var isCurrent: Boolean,val hoursCount: Int,val orderCountBoundary: Int) {

	override fun hashCode(): Int = super.hashCode()

	// Never equal to anything, not even to itself
	override fun equals(other: Any?): Boolean = false

	override fun toString(): String {
		return "DriverPlanModel(id=$id, title=$title, description=$description, cost=$cost, isCurrent=$isCurrent, hoursCount=$hoursCount, orderCountBoundary=$orderCountBoundary)"
	}
}
