/*
 * Holds the Location handed to its constructor in a final field, uncopied.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.location.Location;

public final class BusLocationProviderConnected {
    public final Location location;

    public BusLocationProviderConnected(Location location) {
        this.location = location;
    }
}
