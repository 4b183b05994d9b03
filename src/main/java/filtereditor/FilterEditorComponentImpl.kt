/*
 * Builds the filter editor for one template: the Builder gathers an editable flag, the template
 * and a Callback, and the constructor wraps them with the app config in Provider2 instances for
 * FilterEditorFactory, creating the interactor once. It also hands out new edit and single choice
 * dialog builders.
 */
package filtereditor

import app.model3.Filter
import app.singlechoice.SingleChoiceDialog
import app.singlechoice.SingleChoiceDialogImpl
import app.util.provider.Provider2
import editdialog.EditDialogComponent
import editdialog.EditDialogComponentImpl
import ru.aldera.hivetaxidriverapp.App

class FilterEditorComponentImpl private constructor(
    editable: Boolean,
    template: Filter.Template,
    callback: FilterEditorInteractor.Callback
) : FilterEditorComponent {

    /**
     * config is looked up in App.instance.component each time that Provider2 is called.
     */
    private val interactor: FilterEditorInteractor = FilterEditorFactory.create(
        FilterEditorModule(),
        Provider2 { editable },
        Provider2 { template },
        Provider2 { callback },
        Provider2 { App.instance.component.config }
    ).get()

    override fun getInteractor(): FilterEditorInteractor = interactor

    override fun editDialogBuilder(): EditDialogComponent.Builder = EditDialogComponentImpl.Builder()

    override fun getSingleChoiceDialogBuilder(): SingleChoiceDialog.Builder = SingleChoiceDialogImpl.Builder()

    class Builder : FilterEditorComponent.Builder {
        private var callback: FilterEditorInteractor.Callback? = null
        private var template: Filter.Template? = null
        // editable stays false when setEditable is never called.
        private var editable = false

        override fun setCallback(callback: FilterEditorInteractor.Callback): FilterEditorComponent.Builder {
            this.callback = callback
            return this
        }

        override fun setTemplate(template: Filter.Template): FilterEditorComponent.Builder {
            this.template = template
            return this
        }

        override fun setEditable(editable: Boolean): FilterEditorComponent.Builder {
            this.editable = editable
            return this
        }

        // template and callback are required; a missing one makes !! throw NullPointerException.
        override fun build(): FilterEditorComponent = FilterEditorComponentImpl(editable, template!!, callback!!)
    }
}
