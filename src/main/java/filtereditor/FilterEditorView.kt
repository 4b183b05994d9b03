/*
 * The view reads uiState and isEditable and invokes these actions, all implemented by
 * FilterEditorInteractor.
 */
package filtereditor

import kotlinx.coroutines.flow.StateFlow
import app.rib.api.BaseContract
import app.template.Template

interface FilterEditorView : BaseContract {
    val uiState: StateFlow<Template>
    val isEditable: Boolean

    fun toggleOptionOne()
    fun toggleOptionTwo()
    fun toggleOptionThree()
    fun save()
    fun editMinimalCost()
    fun editName()
    fun editRadius()
    fun togglePaymentType()
    fun close()
}
