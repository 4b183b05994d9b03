/*
 * Holds an optional bonus value string and a flag for whether bonus editing is allowed.
 */
package bonuses

class Bonuses(
    val value: String?,
    val isEditBonusesEnabled: Boolean,
) {
    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun toString(): String {
        return "Bonuses(value=$value, isEditBonusesEnabled=$isEditBonusesEnabled)"
    }
}
