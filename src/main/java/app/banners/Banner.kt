/*
 * Holds a banner's numeric id, display name and URL as read-only values.
 */
package app.banners

class Banner (
	val id: Int,
	val name: String,
	val url: String
)
