/*
 * Holds a ServerError reference in a final field; null is accepted, since the constructor does not
 * check it.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

public final class BusOrderEditRoute {
    public final ServerError error;

    public BusOrderEditRoute(ServerError error) {
        this.error = error;
    }
}
