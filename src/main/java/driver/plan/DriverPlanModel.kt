package driver.plan

class DriverPlanModel(val id: String,val title: String,val comment: String,val cost: String,
                      var current: Boolean,val hours: Int,val orderCountBoundary: Int) {

	override fun hashCode(): Int = super.hashCode()

	// Never equal to anything, not even to itself
	override fun equals(other: Any?): Boolean = false

	override fun toString(): String {
		return "DriverPlanModel(id=$id, title=$title, comment=$comment, cost=$cost, isCurrent=$current, hours=$hours, orderCountBoundary=$orderCountBoundary)"
	}
}
