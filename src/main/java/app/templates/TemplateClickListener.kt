/*
 * Click listener that sends a template's id to the adapter's edit callback when action is 0, else
 * to its template-click callback.
 */
package app.templates

import android.view.View
import template.TemplateItem

class TemplateClickListener(
    val adapter: TemplateAdapter,
    val template: TemplateItem.Template,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 0) {
            adapter.onEditClick(template.id)
        } else {
            adapter.onTemplateClick(template.id)
        }
    }
}
