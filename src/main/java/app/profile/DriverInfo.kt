/*
 * Holds a driver's avatar triple, rating, ride count and transfer phone, with defaults so it can
 * be built with no arguments.
 */
package app.profile


data class DriverInfo(
    val avatarInfo: Triple<String,String,String> = Triple("","",""),
    val rating: String = "0.0",
    val rides: Int = 0,
    val phoneForTransfer: String = "",
){
    // Instances never compare equal, even to themselves.
    override fun equals(other: Any?): Boolean = false

    /**
     * Uses the identity-based hash from Any rather than the properties, so two instances with the
     * same values usually hash differently.
     */
    override fun hashCode(): Int = super.hashCode()

    /**
     * Lists all four properties in data-class style.
     */
    override fun toString(): String {
        return "DriverInfo(avatarInfo=$avatarInfo, rating=$rating, rides=$rides, phoneForTransfer=$phoneForTransfer)"
    }
}
