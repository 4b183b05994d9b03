/*
 * Builds a chat session component from an order id and a connection URL. The constructor creates
 * one ChatInteractor through ChatSessionFactory, wiring in shared objects from the application
 * component.
 */
package app.chat.factory

import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector

class ChatComponentImpl private constructor(orderId: Long, url: String) : ChatComponent {

    /**
     * The application component is read once here, and each lambda reads its field when invoked.
     * The connector provider builds a new WsChatConnectorFactory with a fresh ChatModule on each
     * call and casts its result to WsChatConnector.
     */
    private val interactor = App.instance.component.let { app ->
        ChatSessionFactory.create(
            ChatModule(),
            Provider2 { orderId },
            Provider2 { url },
            Provider2 { app.driverState },
            Provider2 { app.soundPlayer },
            Provider2 { WsChatConnectorFactory(ChatModule()).get() as WsChatConnector },
            Provider2 { app.hiveBus },
        ).get()
    }

    override fun getInteractor(): ChatInteractor = interactor

    class Builder : ChatComponent.ChatSessionBuilder {
        private var orderId: Long? = null
        private var url: String? = null

        override fun orderId(orderId: Long): ChatComponent.ChatSessionBuilder {
            this.orderId = orderId
            return this
        }

        override fun connectionUrl(url: String): ChatComponent.ChatSessionBuilder {
            this.url = url
            return this
        }

        /**
         * Throws NullPointerException unless both orderId and connectionUrl were set.
         */
        override fun build(): ChatComponent = ChatComponentImpl(orderId!!, url!!)
    }
}
