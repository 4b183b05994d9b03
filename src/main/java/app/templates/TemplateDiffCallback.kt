/*
 * Both the item check and the content check use equals, so DiffUtil sees any changed field as a
 * removal plus an insertion, not an update.
 */
package app.templates

import androidx.recyclerview.widget.DiffUtil
import template.TemplateItem

class TemplateDiffCallback : DiffUtil.ItemCallback<TemplateItem>() {
    override fun areContentsTheSame(oldItem: TemplateItem, newItem: TemplateItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: TemplateItem, newItem: TemplateItem): Boolean {
        return oldItem == newItem
    }
}
