/*
 * Wraps a WS_ActivationInfo just as BusPritaRexActivated does; only the class type tells the two
 * apart.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;

public final class BusPritaRexGetActive {
    public final WS_ActivationInfo ws_activationInfo;

    public BusPritaRexGetActive(WS_ActivationInfo ws_activationInfo) {
        this.ws_activationInfo = ws_activationInfo;
    }
}
