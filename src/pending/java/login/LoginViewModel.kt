/*
 * Login interactor whose button state is held in a StateFlow starting at Initial, alongside a
 * one-slot event flow. On teardown it clears the driver's login info and resets the central login
 * helper.
 */
package login

import app.rib.api.BaseInteractor
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.common.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import loginstate.ButtonUiState
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper

class LoginViewModel(
    private val centralLoginHelper: CentralLoginHelper,
    private val driverData: DriverState,
    settingsStore: SessionPreferences,
    config: AppConfig
) : BaseInteractor() {

    /**
     * Read once at construction; later changes to settingsStore are not seen here.
     */
    private val thisToken = settingsStore.thisToken

    private val _state = MutableStateFlow<ButtonUiState>(ButtonUiState.Initial)
    private val state: StateFlow<ButtonUiState> = _state

    /**
     * With no replay, one extra buffered slot lets a single emission wait for a slow collector.
     */
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val stateFlow: Flow<ButtonUiState> = state

    /**
     * Runs super first, then clears loginInfo and resets the helper so this session's login data
     * does not remain in them.
     */
    override fun onCleared() {
        super.onCleared()
        driverData.loginInfo = null
        centralLoginHelper.reset()
    }
}
