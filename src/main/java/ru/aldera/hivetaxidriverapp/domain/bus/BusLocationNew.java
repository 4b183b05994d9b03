/*
 * Carries one Android Location reference, stored as given without copying.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.location.Location;

public final class BusLocationNew {
    public final Location location;

    public BusLocationNew(Location location) {
        this.location = location;
    }
}
