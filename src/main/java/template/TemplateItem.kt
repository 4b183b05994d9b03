/*
 * List rows: either a template with its display fields and selection state, or a single
 * placeholder object.
 */
package template

sealed class TemplateItem {
    data class Template(
        val id: Long,
        val name: String,
        val distance: String?,
        val cost: String?,
        val paymentType: Byte?,
        val isSelected: Boolean
    ) : TemplateItem()

    object Placeholder : TemplateItem()
}
