package ru.aldera.hivetaxidriverapp.ribs.maps

import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay

// Orders overlays so that the driver marker comes after all others.
class DriverMarkerOrderComparatorAlt : Comparator<Overlay> {
    /**
     * Same rule: every overlay other than the driver marker compares before it, and ties give 0.
     */
    override fun compare(p1: Overlay, p2: Overlay): Int =
        compareValues(p1 is Marker && p1.id == "driver_marker", p2 is Marker && p2.id == "driver_marker")
}
