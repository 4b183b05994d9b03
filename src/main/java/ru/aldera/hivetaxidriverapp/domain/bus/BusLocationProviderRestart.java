/*
 * Carries a locationProviderType byte; the field type limits it to values -128 through 127.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusLocationProviderRestart {
    public final byte locationProviderType;

    public BusLocationProviderRestart(byte locationProviderType) {
        this.locationProviderType = locationProviderType;
    }
}
