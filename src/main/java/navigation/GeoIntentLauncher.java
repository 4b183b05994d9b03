/*
 * Opens the entry's LatLng in whatever app handles a generic geo URI, and shows the exception
 * message in a toast when no app does.
 */
package navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.domain.store.AddressEntry;

final class GeoIntentLauncher {
    /**
     * Fallback: открываем точку ГЕО-намерением.
     */
    static void openGeo(Context context, AddressEntry entry) {
        // Example: LatLng 41.31, 69.24 gives geo:41.31,69.24. The entry and its LatLng must be
        // non-null, which navigate checks before calling.
        Uri uri = Uri.parse(
                "geo:" + entry.getLatLng().latitude + "," + entry.getLatLng().longitude
        );
        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
