/*
 * Carries one boolean, isConnecting, set once when the instance is created.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusConnectionStateChanged {

    public final boolean isConnecting;

    public BusConnectionStateChanged(boolean isConnecting) {
        this.isConnecting = isConnecting;
    }
}
