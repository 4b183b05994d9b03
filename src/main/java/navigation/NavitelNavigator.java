/*
 * Sends the entry's address point to Navitel, or opens the store page when Navitel is absent.
 * navigateWithNavitel checks the entry, its address point and its point in turn, and shows the
 * error_cost_navi toast at the first null. It then passes latitude and longitude to
 * launchNavitelRoute, which fires a google.navigation VIEW intent limited to the Navitel package.
 * The helper catches nothing itself, so its failures land in the caller's catch and show the same
 * toast.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.hivetaxi.driver.mayshahrisabz.R;

import app.domain.store.AddressEntry;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;

final class NavitelNavigator {

    /**
     * Launch NaviTel third party driven NaviTel application route screen
     *
     * @param lat Latitude value
     * @param lng   Longitude value
     * @param context Context invoking the method
     */
    private static void launchNavitelRoute(double lat, double lng, Context context) {
        // Example: lat 41.31 and lng 69.24 give google.navigation:ll=41.31,69.24. setPackage
        // limits delivery to Navitel, so startActivity throws ActivityNotFoundException if Navitel
        // does not handle this URI.
        String navigationURI =
                new StringBuilder("google.navigation:ll=")
                        .append(lat)
                        .append(",")
                        .append(lng)
                        .toString();

        Uri uri = Uri.parse(navigationURI);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.navitel");
        context.startActivity(intent);

    }

    /**
     * Navigating with NaviTel
     * @param context Context
     * @param entry the entry with navigation lat and long values
     */
    static void navigateWithNavitel(Context context,
                                           AddressEntry entry) {
        // Проверить, установлен ли Навител на девайсе
        boolean isAppInstalledNav =
                AppNavigator.isAppInstalled("com.navitel");

        if (!isAppInstalledNav) {
            // Переходим в магазин
            AppNavigator.openMarketPage(context, "com.navitel");
        } else {
            try {
                if (entry == null) {
                    Toast.makeText(
                            context,
                            R.string.error_cost_navi,
                            Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                WS_AddressPoint addr1 = entry.getAddressPoint();

                if (addr1 == null) {
                    Toast.makeText(
                            context,
                            R.string.error_cost_navi,
                            Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                WS_AddressPoint.GjPoint point = addr1.point;

                if (point == null) {
                    Toast.makeText(
                            context,
                            R.string.error_cost_navi,
                            Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                // Index 1 is passed as latitude and index 0 as longitude.
                double lat = point.coordinates[1];
                double lng = point.coordinates[0];
                launchNavitelRoute(lat, lng, context);
            } catch (Exception e) {
                Toast.makeText(
                        context,
                        R.string.error_cost_navi,
                        Toast.LENGTH_LONG)
                        .show();
            }

        }
    }
}
