/*
 * Holds one WS_ActivationInfo in a final field; the constructor keeps it as given, null included.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;

public final class BusPritaRexActivated {
    public final WS_ActivationInfo ws_activationInfo;

    public BusPritaRexActivated(WS_ActivationInfo ws_activationInfo) {
        this.ws_activationInfo = ws_activationInfo;
    }
}
