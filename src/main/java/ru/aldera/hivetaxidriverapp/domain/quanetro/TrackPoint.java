/*
 * GPS sample used for fare tracking. It holds position, speed and accuracy, and optionally the
 * session snapshot and settings in effect plus an int of flags. Besides the Location-based
 * constructor, lighter constructors create settings-only, coordinate-only and flag-only points.
 * distanceTo returns the great-circle distance in meters.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import android.location.Location;

public final class TrackPoint {

    public long time;
    public double latitude;
    public double longitude;

    float bearing;
    public float speed;
    float accuracy;
    public String provider;

    /**
     * quanetro state
     *
     */
    public QuanetroSession session;
    int flags = 0;
    QuanetroSettings settings;

    /**
     * time is the Location's fix time in milliseconds; flags stays 0, and session and settings
     * stay null.
     */
    TrackPoint(Location location) {
        super();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        bearing = location.getBearing();
        speed = location.getSpeed();
        accuracy = location.getAccuracy();
        provider = location.getProvider();
        time = location.getTime();
    }

    /**
     * Uses the haversine formula on a sphere of radius 6372795 m and returns 0 when either point
     * lies exactly at latitude 0 and longitude 0. For example, points 0.001 degree of latitude
     * apart give about 111 m.
     */
    final float distanceTo(TrackPoint pair) {
        float s = 0.0F;
        if (((pair.latitude != 0.0) || (pair.longitude != 0.0)) && ((this.latitude != 0.0) || (this.longitude != 0.0))) {
            double la1 = 3.141592653589793D * this.latitude / 180.0D;
            double la2 = 3.141592653589793D * pair.latitude / 180.0D;
            double longt1 = 3.141592653589793D * this.longitude / 180.0D;
            double longt2 = 3.141592653589793D * pair.longitude / 180.0D;

            s = (float) (2.0D * Math.asin(Math.sqrt(
                    Math.sin((la1 - la2) / 2.0D) * Math.sin((la1 - la2) / 2.0D)
                    + Math.cos(la1) * Math.cos(la2) * Math.sin((longt1 - longt2) / 2.0D) * Math.sin((longt1 - longt2) / 2.0D))) * 6372795.0D);
        }
        return s;
    }

    TrackPoint(QuanetroSettings settings, long time) {
        this.settings = settings;
        this.time = time;
    }

    TrackPoint(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    TrackPoint(long time, int flags) {
        this.time = time;
        this.flags = flags;
    }
}
