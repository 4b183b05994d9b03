/*
 * Holds a ServerError in a final field; the constructor stores whatever reference it receives,
 * including null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

public final class BusFValidatePin {
    public final ServerError error;

    public BusFValidatePin(ServerError error) {
        this.error = error;
    }
}
