/*
 * Immutable app entry; data class gives value equality over all four fields.
 */
package app.domain.store

data class NaviAppItem(
    val id: Int,
    val packageName: String,
    val name: String,
    val isInstalled: Boolean
)
