/*
 * Declares the filter editor's component, which also supplies dialog and single-choice builders,
 * plus a builder that takes the callback, template and editable flag before build.
 */
package filtereditor

import editdialog.DialogComponent
import app.model3.Filter
import app.rib.api.Component
import app.singlechoice.SingleChoiceBuilderProvider

interface FilterEditorComponent : Component<FilterEditorInteractor>, DialogComponent,
    SingleChoiceBuilderProvider {

    interface Builder {
        fun setCallback(callback: FilterEditorInteractor.Callback): Builder
        fun setTemplate(template: Filter.Template): Builder
        fun setEditable(editable: Boolean): Builder
        fun build(): FilterEditorComponent
    }
}
