package stands

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow
import stands.model.Stand

/**
 * Contract for the stands screen: observe the stand list, select a stand, close.
 */
interface StandsView2: BaseContract {
    fun observeStands(): Flow<List<Stand>>
    fun selectStand(standId: Long)
    fun closeStands()
}
