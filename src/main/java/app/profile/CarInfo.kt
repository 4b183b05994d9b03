package app.profile

import java.util.Objects

data class CarInfo (
    val callSign: String? = null,
    val carModel: String? = null,
    val carRegNum: String? = null
) {
    // Instances never compare equal, even to themselves.
    override fun equals(other: Any?): Boolean = false

    /**
     * Hash is built from all three fields, unlike equals.
     */
    override fun hashCode(): Int = Objects.hash(callSign, carModel, carRegNum)
}
