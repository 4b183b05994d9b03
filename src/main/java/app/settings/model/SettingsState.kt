/*
 * Immutable bundle of screen-level texts, flags, integer codes and an optional list of
 * SettingInfo.
 */
package app.settings.model

class SettingsState(

    val title: String?,
    val subtitle: String?,

    val kind: Int,

    items: ArrayList<SettingInfo>?,

    val visible: Boolean,

    val actionLabel: String?,

    val hint: Boolean,

    val primaryLabel: String?,

    val secondaryLabel: String?,

    val footer: String?,

    val badge: String?,

    val enabled: String?,

    val buttonsState: Int,
) {

    /**
     * Exposes the constructor's ArrayList as a read-only List; the same object is kept, not
     * copied.
     */
    val items: List<SettingInfo>? = items

}
