/*
 * Forwards text entered in the radius edit dialog to the filter editor interactor, whose distance
 * parse decides the returned result.
 */
package filtereditor

import editdialog.EditDialog
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorRouter

internal class DoubleValueCallback(private val router: FilterEditorRouter) : EditDialog.ValueListener {
    override fun onValueEntered(value: String): Boolean {
        return (router.interactor as FilterEditorInteractor)
            .updateDistance(value)
    }
}
