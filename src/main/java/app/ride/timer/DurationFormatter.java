/*
 * Turns a number of seconds into ride timer text. Both static methods build a private Duration,
 * call computeFields and then read its results. bindDuration also uses the day count to enlarge
 * the text and to hide a units view. Under an hour the text is m:ss, from one hour it is h:mm, and
 * from one day it is a localized day prefix followed by hh:mm.
 */
package app.ride.timer;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.App;

public final class DurationFormatter {

    @NonNull
    public static String formatDuration(final long seconds) {
        final Duration duration = new Duration(seconds);
        // computeFields must run before getText or getDays, or they return null and 0.
        duration.computeFields();
        return duration.getText();
    }

    public static void bindDuration(final long seconds, @NonNull final View dimensUnits, @NonNull final TextView durationTextView) {
        final Duration duration = new Duration(seconds);
        duration.computeFields();

        int days = duration.getDays();
        String strDuration = duration.getText();

        // Only durations of a day or more change the text size. Shorter ones leave whatever size
        // the view already has.
        if (days > 0) {
            durationTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }

        // dimensUnits is hidden while the day prefix is shown and visible otherwise.
        dimensUnits.setVisibility(days > 0 ? View.GONE : View.VISIBLE);
        durationTextView.setText(strDuration);
    }

    private static final class Duration {
        private final long seconds;
        private int days;
        private String text;

        Duration(long seconds) {
            this.seconds = seconds;
        }

        final int getDays() {
            return this.days;
        }

        final String getText() {
            return this.text;
        }

        final void computeFields() {
            // Example with 90000 s: 1500 minutes, 0 seconds and 25 hours. Minutes drop to 0, then
            // days become 1 and hours 1, giving the day prefix plus 01:00.
            int minutesValue = (int) (seconds / 60);
            int secondsValue = (int) (seconds % 60);
            int hoursValue = minutesValue / 60;
            if (hoursValue > 0) {
                minutesValue %= 60;
            }

            this.days = hoursValue / 24;
            if (this.days > 0) {
                hoursValue %= 24;
            }

            String m2 = String.format((minutesValue < 10 ? "0" : "") + minutesValue);
            String hoursAndMinutes;
            // With no hours and no days, minutes stay unpadded, so 125 s gives 2:05. Hours are
            // zero-padded only when a day prefix follows, so 3725 s gives 1:02.
            if (hoursValue <= 0 && days <= 0) {
                hoursAndMinutes = "" + minutesValue;
            } else {
                hoursAndMinutes = (hoursValue < 10 && days > 0 ? "0" + hoursValue : String.valueOf(hoursValue)) + ":" + m2;
            }
            // seconds are only shown while the duration is under an hour
            String withSeconds = hoursAndMinutes + ":" + (secondsValue < 10 ? "0" : "") + secondsValue;
            this.text = hoursValue <= 0 && days <= 0 ? withSeconds : hoursAndMinutes;

            if (this.days > 0) {
                // The day label is read from a string resource through the app component's
                // context, so App.instance must already be initialized.
                this.text = days + App.instance.getComponent().getContext().getResources().getString(R.string.vft_day_valye_small) + " " + text;
            }
        }
    }
}
