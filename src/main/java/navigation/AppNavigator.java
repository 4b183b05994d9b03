/*
 * Routes a driver to an address by handing it to an external navigation app chosen in the session
 * settings. navigate reads the stored navigator index, looks up a package name at that index in
 * the navilistId resource array, and falls back to a plain geo intent when that package is absent.
 * Otherwise a switch on the same index builds an app-specific URI or intent, or hands the entry to
 * the Navitel, OsmAnd or geo helpers. isAppInstalled and openMarketPage are shared with those
 * helpers: each branch checks for its own target package and opens its store page when it is
 * missing.
 */
package navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.mayshahrisabz.R;

import app.domain.store.AddressEntry;

import java.util.Iterator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;

/**
 * Holds only static methods and keeps no state; each call reads what it needs from App.instance's
 * component or from the passed Context.
 */
public final class AppNavigator {
    /**
     * Проверка, установлено ли приложение
     *
     * @return boolean installed
     */
    public static boolean isAppInstalled(String packageName) {
        // The name geo stands for the generic map intent, which needs no installed package, so it
        // is reported present without any lookup; a null packageName throws here before the
        // lookup.
        if (packageName.equals("geo")) {
            return true;
        }
        // getPackageInfo throws NameNotFoundException when no package of that name is installed,
        // and that exception is the only signal used; flags 0 asks for no extra details. The
        // lookup uses the application context from App.instance, not a caller's Context.
        try {
            App.instance
                    .getComponent()
                    .getContext()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Переход в магазин для установки приложения с id packageName
     */
    static void openMarketPage(Context context, String packageName) {
        try {
            Intent intent_navi = new Intent(Intent.ACTION_VIEW);
            intent_navi.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent_navi);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.error_load_market, Toast.LENGTH_LONG).show();
        }
    }

    public static void navigate(Context context,
                                AddressEntry entry) {
        // The geo fallback reads getLatLng directly, while most branches below read coordinates
        // from getAddressPoint, which this check does not cover.
        if (entry == null || entry.getLatLng() == null) {
            return;
        }

        // id приложения, запускаемого навигатором
        int userConfSelectedId = App.instance
                .getComponent()
                .getSessionStore()
                .getNaviVersion();

        // навигатор, выбранный пользователем
        String[] navilistId = context.getResources()
                .getStringArray(R.array.navilistId);

        // Проверяем, установлен ли навигатор, выбранный пользователем
        boolean isMyAppInstalledOrNot =
                isAppInstalled(navilistId[userConfSelectedId ]);

        // Если выбранная пользователем навигационная программа не установлена,
        // открываем точку гео-намерением
        if (!isMyAppInstalledOrNot) {
            // Because a missing selected navigator never reaches the switch, the store-page
            // fallbacks below run only when the package a branch checks differs from the
            // navilistId entry checked above.
            GeoIntentLauncher.openGeo(context, entry);
            return;
        }

        // The stored index must lie within navilistId's bounds, or the lookup above throws before
        // this point. Index 0 opens the geo intent, 4 and 9 go to the Navitel and OsmAnd helpers,
        // 1, 2, 3, 5 and 10 build their own intents, and every other value is treated as City
        // Guide.
        switch (userConfSelectedId ) {
            case 1:
                String geo = "dgis://2gis.ru/routeSearch/rsType/car/to/"
                        + String.valueOf(entry.getAddressPoint().point.coordinates[0])
                        + ","
                        + String.valueOf(entry.getAddressPoint().point.coordinates[1]);

                Uri intentUri1 = Uri.parse(geo);
                Intent intent_dgis = new Intent(Intent.ACTION_VIEW, intentUri1);

                // Проверяем, установлен ли навигатор
                boolean isMyAppInstalledOrNotJG = isAppInstalled("ru.dublgis.dgismobile");
                if (isMyAppInstalledOrNotJG) {
                    try {
                        // A failure to start the activity is only logged, so the driver gets no
                        // feedback in that case.
                        context.startActivity(intent_dgis);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    openMarketPage(context, "ru.dublgis.dgismobile");
                }

                break;
            case 9:
                OsmAndNavigator.navigateWithOsmAnd(context, entry);
                break;
            case 5:
                // Проверяем, установлен ли навигатор
                boolean isMyAppInstalledOrNotWz = isAppInstalled("com.waze");

                if (isMyAppInstalledOrNotWz) {
                    try {
                        WS_AddressPoint addr1 = entry.getAddressPoint();

                        if (addr1 != null) {
                            WS_AddressPoint.GjPoint point1 = addr1.point;
                            if (point1 != null) {
                                String lat1 = String.valueOf(point1.coordinates[1]);
                                String lon1 = String.valueOf(point1.coordinates[0]);
                                String geo1 = "waze://?ll=" + lat1 + "," + lon1 + "&navigate=yes&z=10";
                                Intent intent_waze = new Intent(Intent.ACTION_VIEW, Uri.parse(geo1));
                                context.startActivity(intent_waze);
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        // When Waze is reported installed but nothing handles the waze URI, the
                        // store page is opened directly instead of through openMarketPage, so an
                        // exception from this second startActivity propagates to the caller.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
                        context.startActivity(intent);
                    }
                } else {
                    openMarketPage(context, "com.waze");
                }
                break;
            case 3:
                // Yandex Maps needs a start point, taken from the location monitor's current
                // LatLng; when none is known this branch does nothing, not even the install check.
                LatLng start = App.instance
                        .getComponent()
                        .getLocationMonitor()
                        .getLatLng();
                if (start != null) {
                    String srcLng = String.valueOf(start.longitude);
                    String srcLat = String.valueOf(start.latitude);
                    String dstLng = String.valueOf(entry.getAddressPoint().point.coordinates[0]);
                    String dstLat = String.valueOf(entry.getAddressPoint().point.coordinates[1]);

                    // Проверяем, установлен ли навигатор
                    boolean yndx = isAppInstalled("ru.yandex.yandexmaps");

                    if (yndx){
                        // rtext lists start and destination as latitude,longitude pairs joined by
                        // ~. Example: start latitude 41.3 and longitude 69.2 with coordinates
                        // {69.24, 41.31} give rtext=41.3,69.2~41.31,69.24&rtt=auto.
                        Uri intentUri2 = Uri.parse("yandexmaps://maps.yandex.ru/?rtext=" + srcLat + "," + srcLng + "~" + dstLat + "," + dstLng + "&rtt=auto");
                        Intent intent_yando = new Intent(Intent.ACTION_VIEW, intentUri2);
                        try {
                            context.startActivity(intent_yando);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        openMarketPage(context, "ru.yandex.yandexmaps");
                    }

                }
                break;
            case 2:
                // Проверяем, установлен ли навигатор
                boolean isMyAppInstalledOrNotYa = isAppInstalled("ru.yandex.yandexnavi");

                if (!isMyAppInstalledOrNotYa) {
                    openMarketPage(context, "ru.yandex.yandexnavi");
                } else {
                    try {
                        // ret becomes true only when the package manager resolves at least one
                        // activity with non-null activityInfo for BUILD_ROUTE_ON_MAP inside the
                        // Yandex Navigator package; starting that explicit action with no handler
                        // would throw ActivityNotFoundException.
                        boolean ret = false;
                        Intent intent0 = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").setPackage("ru.yandex.yandexnavi");
                        final PackageManager packageManager = context.getPackageManager();
                        if (packageManager != null) {
                            List activities = packageManager.queryIntentActivities(intent0, 0);
                            boolean isIntentSafe = activities != null && activities.size() != 0;
                            if (isIntentSafe) {
                                for (Iterator i2 = activities.iterator(); i2.hasNext(); ) {
                                    ResolveInfo item = (ResolveInfo) i2.next();
                                    if (item != null && item.activityInfo != null) {
                                        ret = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // When the package is installed but no activity handles that action, the
                        // store page is opened directly, and any failure there falls to the catch
                        // below and is only logged.
                        if (!ret) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=ru.yandex.yandexnavi"));
                            context.startActivity(intent);
                        } else {
                            WS_AddressPoint addr = entry.getAddressPoint();

                            if (addr != null) {
                                WS_AddressPoint.GjPoint point = addr.point;
                                if (point != null) {
                                    double add_lon = point.coordinates[0];
                                    double add_lat = point.coordinates[1];
                                    // lat_to takes index 1 and lon_to index 0, both as double
                                    // extras, next to the integer extras zoom and show_jams.
                                    Intent intent_ya = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP");
                                    intent_ya.setPackage("ru.yandex.yandexnavi");
                                    // Задать зум карты.
                                    intent_ya.putExtra("zoom", 14);
                                    intent_ya.putExtra("lat_to", add_lat);
                                    intent_ya.putExtra("lon_to", add_lon);
                                    // Включить отображение пробок на карте.
                                    intent_ya.putExtra("show_jams", 1);
                                    // Two activities start back to back in the same package: the
                                    // route build first, then a point display whose description is
                                    // the entry's text.
                                    context.startActivity(intent_ya);
                                    add_lon = point.coordinates[0];
                                    add_lat = point.coordinates[1];
                                    String name = entry.getText();
                                    Intent intent2 = new Intent("ru.yandex.yandexnavi.action.SHOW_POINT_ON_MAP");
                                    intent2.setPackage("ru.yandex.yandexnavi");
                                    // Задать зум карты.
                                    intent2.putExtra("zoom", 14);
                                    // Задать точку
                                    intent2.putExtra("lat", add_lat);
                                    intent2.putExtra("lon", add_lon);
                                    // Задать описание точки
                                    intent2.putExtra("desc", name);
                                    context.startActivity(intent2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 10:

                // Проверяем, установлен ли навигатор
                boolean isMyAppInstalledOrNotGm = isAppInstalled("com.google.android.apps.maps");

                if (!isMyAppInstalledOrNotGm) {
                    openMarketPage(context, "com.google.android.apps.maps");
                } else {
                    try {
                        WS_AddressPoint addr1 = entry.getAddressPoint();

                        if (addr1 != null) {
                            WS_AddressPoint.GjPoint point1 = addr1.point;
                            if (point1 != null) {

                                // Latitude comes first. Example: coordinates {69.24, 41.31} give
                                // google.navigation:q=41.31,69.24.
                                Uri gmmIntentUri =
                                        Uri.parse("google.navigation:q="
                                                + point1.coordinates[1]
                                                + ","
                                                + point1.coordinates[0]);

                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");

                                // resolveActivity returns null when nothing in the Maps package
                                // handles the URI; nothing is then started and the driver sees no
                                // message, which avoids ActivityNotFoundException.
                                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(mapIntent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                // Вызов для Navitel
                NavitelNavigator.navigateWithNavitel(context, entry);
                break;
            case 0:
                GeoIntentLauncher.openGeo(context, entry);
                break;
            default:
                // Вызов для City Guide
                boolean isMyAppInstalledOrNotCg = isAppInstalled("cityguide.probki.net");

                // если не установлено приложение
                if (!isMyAppInstalledOrNotCg) {
                    // переходим в магазин
                    openMarketPage(context, "cityguide.probki.net");

                } else {
                    WS_AddressPoint addr1 = entry.getAddressPoint();
                    if (addr1 != null) {
                        WS_AddressPoint.GjPoint point1 = addr1.point;
                        // координаты точки + префикс
                        String geoData = "1 " + point1.coordinates[1] + " " + point1.coordinates[0];
                        // geoData is the prefix 1 followed by latitude (index 1) and longitude
                        // (index 0), separated by spaces. Example: {69.24, 41.31} give EXTRA_TEXT
                        // cgcmd setroute 1 41.31 69.24.
                        try {
                            // id приложения, запускаемого навигатором
                            int naviId = App.instance
                                    .getComponent()
                                    .getSessionStore()
                                    .getNaviVersion();

                            // получаем массив пакетов навигационных приложений
                            String[] navi = context.getResources()
                                    .getStringArray(R.array.navilistId);

                            // формируем вызов CityGuide через ACTION_SEND
                            Intent msgIntent = new Intent();
                            msgIntent.setAction(Intent.ACTION_SEND);
                            // The command goes out as ACTION_SEND with a City Guide command MIME
                            // type, not as a VIEW URI.
                            msgIntent.setType("vnd.android.cursor.item/vnd.net.probki.cityguide.cmd");
                            // The target package comes from navilistId at the same stored index
                            // that navigate checked first, not from the literal package name
                            // checked above.
                            msgIntent.setPackage(navi[naviId]);
                            msgIntent.putExtra(Intent.EXTRA_TEXT,"cgcmd setroute " + geoData);
                            // Failures, including no activity matching this package and type, are
                            // caught and only logged.
                            context.startActivity(msgIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
