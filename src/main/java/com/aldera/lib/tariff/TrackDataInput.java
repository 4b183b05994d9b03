/*
 * A TrackInput that carries one geolocation id with total and accounted distance and duration, and
 * can be added, decomposed, or split into its time and distance parts.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Tuple;

/**
 * Track information by meters/seconds, traveled only by one geolocation
 */
public interface TrackDataInput extends TrackInput, Decomposable<TrackDataInput> {

    long getGeolocationId();

    long getDistanceTotal();

    long getDistanceAccounted();

    long getDurationTotal();

    long getDurationAccounted();

    /**
     * The first element of the tuple holds the time part and the second holds the distance part.
     */
    Tuple<TrackDataInput, TrackDataInput> splitTimeAndDistance();

    /**
     * Merges two tracks of the same geolocation into one track.
     */
    TrackDataInput add(TrackDataInput other);

}
