package app.chooseaddress

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

/**
 * Coroutine body started from the interactor's nearest-address lookup.
 *
 * Emits [address] into the interactor's selected-address flow.
 */
internal class EmitAddressContinuation(
    private val interactor: ChooseAddressInteractor,
    private val address: WS_Address
) {
    /**
     * Needs a coroutine caller, because emit can suspend while the flow's buffer is full.
     */
    suspend fun run() {
        interactor.getSelectedAddressFlow2().emit(address)
    }
}
