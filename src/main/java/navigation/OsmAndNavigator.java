/*
 * Builds an OsmAnd API navigate URI from the driver's last known location to the entry's address
 * point, and opens it. navigateWithOsmAnd first checks that OsmAnd is installed and otherwise
 * opens the store page. It then needs the entry, its address point, its point and a last location,
 * and returns silently if any of them is null. launchOsmAndRoute turns the start and destination
 * into query parameters with a car profile and force=false. Any exception, including no activity
 * handling the URI, ends the call without telling the user.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.hivetaxi.driver.mayshahrisabz.R;

import app.domain.store.AddressEntry;

import java.util.HashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;

/**
 * Navigate with OsmAnd
 */
final class OsmAndNavigator {

    /**
     * Launch OsmAnd external third party driven navigation
     *
     * @param start current place name
     * @param latStart current place latitude
     * @param lngStart current place longitude
     * @param dest Destination name
     * @param latDest Destination Latitude value
     * @param lngDest Destination Longitude value
     */
    private static void launchOsmAndRoute(String start, double latStart, double lngStart, String dest, double latDest, double lngDest, Context context) {
        // Parameters are collected in a HashMap, so their order in the URI follows the map's
        // iteration order, not the order of these put calls.
        HashMap<String, String> params = new HashMap<>();
        String action = "navigate";
        params.put("start_lat", String.valueOf(latStart));
        params.put("start_lon", String.valueOf(lngStart));
        params.put("start_name", start);
        params.put("dest_lat", String.valueOf(latDest));
        params.put("dest_lon", String.valueOf(lngDest));
        params.put("dest_name", dest);
        params.put("profile", "osrm_car");
        params.put("force", String.valueOf(false));

        // Build command string
        StringBuilder command = new StringBuilder();
        command.append("osmand.api://");
        command.append(action);

        //If was given any param, convert it to parameter format
        if (params.size() > 0) {
            StringBuilder commandParams = new StringBuilder();
            commandParams.append("?");

            for (String key : params.keySet()) {
                commandParams.append(key);
                commandParams.append("=");
                commandParams.append(params.get(key));
                commandParams.append("&");
            }
            //Delete last & (or ? if is empty)
            commandParams.delete(commandParams.length() - 1, commandParams.length());

            //Append parameters to command
            command.append(commandParams.toString());
        }

        Uri uri = Uri.parse(command.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(0);
        // startActivity throws ActivityNotFoundException if nothing handles the osmand.api scheme;
        // this method does not catch it, so the catch in navigateWithOsmAnd takes it.
        context.startActivity(intent);
    }

    static void navigateWithOsmAnd(Context context, AddressEntry entry) {
        Location myLocation;
        String you;

        // Проверить, установлен ли OsmAnd на девайсе
        boolean isAppInstalledOsmAnd =
                AppNavigator.isAppInstalled("net.osmand");

        if (!isAppInstalledOsmAnd) {
            // Переходим в магазин
            AppNavigator.openMarketPage(context, "net.osmand");
        } else {

            try {
                if (entry == null) {
                    return;
                }
                WS_AddressPoint addr1 = entry.getAddressPoint();

                if (addr1 == null) {
                    return;
                }

                WS_AddressPoint.GjPoint point = addr1.point;

                if (point == null) {
                    return;
                }
                // The start point comes from getLastLocation as a Location, whereas the Yandex
                // Maps branch in AppNavigator uses getLatLng; with no location yet, no route is
                // launched.
                myLocation = App.instance
                        .getComponent()
                        .getLocationMonitor()
                        .getLastLocation();

                if (myLocation == null) {
                    return;
                }

                // The start name is the localized you string and the destination name is the
                // entry's text. Index 1 is passed as latitude and index 0 as longitude.
                you = context.getString(R.string.you);
                launchOsmAndRoute(
                        you,
                        myLocation.getLatitude(),
                        myLocation.getLongitude(),
                        entry.getText(),
                        point.coordinates[1],
                        point.coordinates[0],
                        context
                );
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }
}
