/*
 * Address with two given texts; secondaryText, flagged and tags always stay null, false and null.
 */
package orders

class AddressModel(
    val primaryText: String?,
    val label: String?
) {
    val secondaryText: String? = null
    val flagged: Boolean = false
    val tags: List<String>? = null
}
