/*
 * Builds the tariffs component. The builder collects a list of client tariffs and a listener, and
 * the component creates its presenter once through CyroRioTariffsFactory.
 */
package app.calroren

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff

class CyroRioTariffsImpl private constructor(
    tariffs: List<WS_ClientTariff>,
    listener: CyroRioTariffsPresenter.CyroRioTariffsListener
) : CyroRioTariffs {

    /**
     * Both providers return the same captured list and listener on every call.
     */
    private val interactor = CyroRioTariffsFactory(CyroRioTariffsModule(), Provider { tariffs }, Provider { listener }).get()

    override fun getInteractor(): CyroRioTariffsPresenter = interactor

    class Builder : CyroRioTariffs.Builder {
        private var tariffs: List<WS_ClientTariff>? = null
        private var listener: CyroRioTariffsPresenter.CyroRioTariffsListener? = null

        override fun withTariffs(tariffs: List<WS_ClientTariff>): CyroRioTariffs.Builder {
            this.tariffs = tariffs
            return this
        }

        override fun withListener(listener: CyroRioTariffsPresenter.CyroRioTariffsListener): CyroRioTariffs.Builder {
            this.listener = listener
            return this
        }

        /**
         * Throws IllegalStateException with the message "tariffs" or "listener" for whichever
         * setter was skipped, checking tariffs first.
         */
        override fun build(): CyroRioTariffs =
            CyroRioTariffsImpl(checkNotNull(tariffs) { "tariffs" }, checkNotNull(listener) { "listener" })
    }
}
