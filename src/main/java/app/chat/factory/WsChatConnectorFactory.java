/*
 * Dagger factory that builds a new chat connector on each get call, checking only that its module
 * reference is non-null.
 */
package app.chat.factory;

import dagger.internal.Factory;

import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector;

public final class WsChatConnectorFactory implements Factory {
    private final ChatModule factory;

    public WsChatConnectorFactory(ChatModule module) {
        this.factory = module;
    }

    @Override
    public final Object get() {
        // Null check on the module before creating the connector
        this.factory.getClass();
        // A fresh connector is built per call and the module supplies nothing to it.
        return new WsChatConnector();
    }
}
