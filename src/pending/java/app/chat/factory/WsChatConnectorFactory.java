package app.chat.factory;

import c0.b_2;

import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector;

public final class WsChatConnectorFactory implements b_2 {
    private final ChatConnectorModule factory;

    public WsChatConnectorFactory(ChatConnectorModule module) {
        this.factory = module;
    }

    @Override
    public final Object get() {
        // Null check on the module before creating the connector
        this.factory.getClass();
        return new WsChatConnector();
    }
}
