package filtereditor

import kotlinx.coroutines.flow.StateFlow
import app.rib.api.BaseContract
import viewmodel.TemplateViewModel

interface FilterEditorView : BaseContract {
    val uiState: StateFlow<TemplateViewModel>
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
