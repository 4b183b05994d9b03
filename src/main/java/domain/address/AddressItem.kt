/*
 * Holds one address row: an id with time, address and cost text.
 */
package domain.address

class AddressItem(
    val id: Long,
    val time: String,
    val address: String,
    val cost: String
)
