/*
 * Holds an Android Uri for a sound, kept as the reference given.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.net.Uri;

public final class BusStopPlayRingtone {
    public final Uri soundUri;

    public BusStopPlayRingtone(Uri soundUri) {
        this.soundUri = soundUri;
    }
}
