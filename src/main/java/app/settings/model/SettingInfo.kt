/*
 * Immutable holder of optional texts, an icon string, an enabled flag and string items.
 */
package app.settings.model

class SettingInfo(

    val description: String?,

    val enabled: Boolean,

    val subtitle: String?,

    val icon: String?,

    val items: List<String>?,
)
