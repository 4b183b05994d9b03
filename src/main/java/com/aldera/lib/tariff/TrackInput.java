package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * Accumulated tracks before reaching/leaving geolocation
 */
public interface TrackInput extends Serializable {

    /**
     * Informal usually don't useful information, usable for debug only
     */
    String getHint();

    /**
     * Built-in travel and idle inputs are empty when all their values are zero; the overlay input
     * is never empty.
     */
    boolean isEmpty();
}
