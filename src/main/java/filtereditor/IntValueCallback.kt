/*
 * Passes text from the cost edit dialog to updateMinimalCost, returning its success flag to the
 * dialog.
 */
package filtereditor

import editdialog.EditDialog
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorRouter

internal class IntValueCallback(private val router: FilterEditorRouter) : EditDialog.ValueListener {
    override fun onValueEntered(value: String): Boolean {
        return (router.interactor as FilterEditorInteractor).updateMinimalCost(value)
    }
}
