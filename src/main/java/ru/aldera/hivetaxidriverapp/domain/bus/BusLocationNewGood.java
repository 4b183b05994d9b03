/*
 * Carries a position as both an Android Location and a GeoLocation; nothing checks that the two
 * agree.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.location.Location;

import app.model3.GeoLocation;

public final class BusLocationNewGood {
    @Deprecated public final Location location;
    public final GeoLocation locationPoint;

    public BusLocationNewGood(Location location, GeoLocation locationPoint) {
        this.location = location;
        this.locationPoint = locationPoint;
    }
}
