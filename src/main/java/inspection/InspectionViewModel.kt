/*
 * Contract exposing the inspection photo state as a flow and one entry point for list actions.
 */
package inspection

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.StateFlow
import photos.ListItem
import photos.PhotoState

interface InspectionViewModel : BaseContract {
    fun getState(): StateFlow<PhotoState>
    fun dispatchAction(item : ListItem)
}
