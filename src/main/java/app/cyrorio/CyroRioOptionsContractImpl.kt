/*
 * Builds the tariff-options component. The builder collects the client tariff options and a
 * listener, and the component creates its view model once through CyroRioFactory.
 */
package app.cyrorio

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption

class CyroRioOptionsContractImpl private constructor(
    options: List<WS_ClientTariffOption>,
    listener: CyroRioOptionsViewModel.Listener
) : CyroRioOptionsContract {

    /**
     * Both providers return the captured list and listener on every call.
     */
    private val interactor = CyroRioFactory(CyroRioConfig(), Provider { options }, Provider { listener }).get()

    override fun getInteractor(): CyroRioOptionsViewModel = interactor

    class Builder : CyroRioOptionsContract.Builder {
        private var listener: CyroRioOptionsViewModel.Listener? = null
        private var options: List<WS_ClientTariffOption>? = null

        override fun setListener(listener: CyroRioOptionsViewModel.Listener): CyroRioOptionsContract.Builder {
            this.listener = listener
            return this
        }

        override fun setOptions(options: List<WS_ClientTariffOption>): CyroRioOptionsContract.Builder {
            this.options = options
            return this
        }

        /**
         * Throws IllegalStateException naming "options" or "listener" when a setter was skipped,
         * checking options first.
         */
        override fun build(): CyroRioOptionsContract =
            CyroRioOptionsContractImpl(checkNotNull(options) { "options" }, checkNotNull(listener) { "listener" })
    }
}
