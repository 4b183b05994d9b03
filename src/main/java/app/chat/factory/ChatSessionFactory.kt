/*
 * Builds a ChatInteractor from six providers. Each call to get reads the order id, connection URL,
 * driver state, sound player, socket chat connector and bus from their providers. It then passes
 * them to the ChatInteractor constructor. The create companion method builds the factory from the
 * same arguments, module included.
 */
package app.chat.factory

import app.domain.store.DriverState
import dagger.internal.Factory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer

/**
 * Фабрика ChatInteractor: берёт зависимости из провайдеров.
 */
class ChatSessionFactory(
    private val module : ChatModule,
    private val orderId: Provider2<Long>,
    private val url: Provider2<String>,
    private val driverData: Provider2<DriverState>,
    private val soundPlayer: Provider2<SoundPlayer>,
    private val connector: Provider2<WsChatConnector>,
    private val bus: Provider2<HiveBus>

) : Factory<ChatInteractor> {

    /**
     * Every provider is read again on each call, so whether interactors share dependencies depends
     * on what each Provider2 returns.
     */
    override fun get(): ChatInteractor {
        // Local variables
        val orderIdLocal = orderId.get()
        val urlLocal = url.get()
        val driverDataLocal = driverData.get()
        val soundPlayerLocal = soundPlayer.get()
        val connectorLocal = connector.get()
        val busLocal = bus.get()

        // Arguments are positional, so their order must match the ChatInteractor constructor's
        // parameter order.
        return ChatInteractor(
            orderIdLocal,
            urlLocal,
            driverDataLocal,
            soundPlayerLocal,
            connectorLocal,
            busLocal
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module : ChatModule,
            orderId: Provider2<Long>,
            url: Provider2<String>,
            driverData: Provider2<DriverState>,
            soundPlayer: Provider2<SoundPlayer>,
            connector: Provider2<WsChatConnector>,
            bus: Provider2<HiveBus>
        ): ChatSessionFactory {
            return ChatSessionFactory(module, orderId, url, driverData, soundPlayer, connector, bus)
        }
    }
}
