package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateHelper {

    private DateHelper() {
    }

    /** The current time as written in the ride log. */
    public static String formatLogTime() {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; uses the device
        // time zone.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
