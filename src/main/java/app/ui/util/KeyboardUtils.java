/*
 * Hides the soft keyboard for a given text field and assembles a multi-line text report of device
 * details. The report reads the app context through App.instance, so it needs the application
 * component to be set up before it is called.
 */
package app.ui.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;

public final class KeyboardUtils {

    public static void hideKeyboard(EditText inputText) {
        // A null field is ignored instead of throwing.
        if (inputText == null) return;
        InputMethodManager imm = (InputMethodManager) inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }

    /**
     * Builds the report as labelled lines: enabled location providers, app version, OS level,
     * build fields, whether a linear acceleration sensor exists, Play services availability and
     * screen size in pixels and dp.
     */
    public static String buildDeviceReport() {
        final DisplayMetrics displayMetrics = App.instance.getComponent().getContext().getResources().getDisplayMetrics();
        String curVersion = App.instance.getComponent().getAppInfo().getVersionName();
        final StringBuilder deviceInfo = new StringBuilder();

        final LocationManager locationManager = (LocationManager) App.instance.getComponent().getContext().getSystemService(Context.LOCATION_SERVICE);
        final StringBuilder builder = new StringBuilder("Геолокация:\n");
        String locationString;
        // getProviders(true) returns only enabled providers.
        final List<String> locationNames = locationManager != null ? locationManager.getProviders(true) : null;
        // The passive provider alone counts as no usable location, so the fallback text is used
        // when it is the only entry.
        if (locationNames == null || locationNames.size() == 0 || (locationNames.size() == 1 && LocationManager.PASSIVE_PROVIDER.equals(locationNames.get(0)))) {
            locationString = "нет разрешенных/отключена";
        } else {
            for (final String locationName : locationNames) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(locationName)) {
                    builder
                            .append(locationName)
                            .append(", ");
                }
            }
            // trim drops the trailing space, substring the trailing comma
            final String providers = builder.toString().trim();
            // For example "gps, network, " trims to "gps, network," and then becomes "gps,
            // network".
            locationString = providers.substring(0, providers.length() - 1);
        }
        deviceInfo.append(locationString)
                .append("\nВерсия: ").append(curVersion)
                .append("\nAndroid OS SDK_INT: ").append(Build.VERSION.SDK_INT)
                .append("\nDEVICE: ").append(Build.DEVICE)
                .append("\nМОДУЛЬ УСКОРЕНИЯ/ДВИЖЕНИЯ: ");
        SensorManager sensorManager = (SensorManager) App.instance.getComponent().getContext().getSystemService(Context.SENSOR_SERVICE);
        // The sensor check falls back to the negative text when the sensor service itself is
        // unavailable.
        deviceInfo.append(sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) == null ? "НЕТ" : "ДА");
        deviceInfo
                .append("\nPRODUCT: ").append(Build.PRODUCT)
                .append("\nMANUFACTURER: ").append(Build.MANUFACTURER)
                .append("\nBRAND: ").append(Build.BRAND)
                .append("\nMODEL: ").append(Build.MODEL)
                .append("\nGOOGLE: ").append(
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.instance.getComponent().getContext()) == ConnectionResult.SUCCESS)
                .append("\nDENSITY: ").append(displayMetrics.density)
                .append("\nDISPLAY: ").append(displayMetrics.widthPixels).append("px X ").append(displayMetrics.heightPixels).append("px")
                .append("\nDISPLAY_DP: ").append((int) (displayMetrics.widthPixels / App.instance.getComponent().getContext().getResources().getDisplayMetrics().density + 0.5)).append("dp X ")
                .append((int) (displayMetrics.heightPixels / App.instance.getComponent().getContext().getResources().getDisplayMetrics().density + 0.5)).append("dp");
        return deviceInfo.toString();
    }
}
