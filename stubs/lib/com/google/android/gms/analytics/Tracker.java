// Stand-in for Google Analytics' Tracker (see GoogleAnalytics): logs the hits the app sends.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Ignored here; the library installs an uncaught-exception handler.
     */
    public void enableExceptionReporting(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("Analytics", trackingId + " " + screenName + " " + hit);
    }
}
