package app.profile

import f0.m_2

data class DriverInfo(
    val avatarInfo: m_2<String,String,String> = m_2("","",""),
    val rating: String = "0.0",
    val rides: Int = 0,
    val phoneForTransfer: String = "",
){
    // Instances never compare equal, even to themselves.
    override fun equals(other: Any?): Boolean = false

    override fun hashCode(): Int = super.hashCode()

    override fun toString(): String {
        return "DriverInfo(avatarInfo=$avatarInfo, rating=$rating, rides=$rides, phoneForTransfer=$phoneForTransfer)"
    }
}
