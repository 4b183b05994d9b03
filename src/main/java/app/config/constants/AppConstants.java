/*
 * Holds fixed option arrays used elsewhere: language codes with "sys" first, server base URLs, map
 * provider names, notification type keys, and drawable resource ids for support icons.
 */
package app.config.constants;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class AppConstants {

    public static final String[] languages = {
        "sys",
        "ru",
        "ca",
        "az",
        "en",
        "tr",
        "ka",
        "ro",
        "ky",
        "md",
        "pl",
        "kk",
        "uz"
    };

    public static final String[] serverUrls = {
        "https://driver-central.example:8283",
    };

    public static final String[] mapProviders = {"Google", "OSM"};

    public static final String[] notificationTypes = {
        "distance", "panic"
    };

    /**
     * Resource ids are boxed as Integer, so this array can be passed where an object array is
     * expected.
     */
    public static final Integer[] supportIcons = {
        R.drawable.support_app_sm, R.drawable.youtube_icon, R.drawable.support_gp
    };
}
