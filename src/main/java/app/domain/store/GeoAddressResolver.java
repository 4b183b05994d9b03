/*
 * Turns map coordinates into a WS_Address and passes it to one AddressCallback. reportLocation
 * reports the point at once with a default label. resolveAddress asks Geocoder for a street and
 * building, then posts notifyResult to the main looper. notifyResult sends the geocoded address,
 * or falls back to the default-labelled point when nothing usable was found.
 */
package app.domain.store;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.badoo.mobile.util.WeakHandler;
import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.mayshahrisabz.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

/**
 * Reverse-geocodes a point to produce a human-readable address.
 */
public final class GeoAddressResolver {
    private final Context context;
    private final ApiProvider apiProvider;
    private final AddressCallback callback;
    private LatLng lastPoint;

    /**
     * Takes context and ApiProvider from App.instance's component, so the app must be initialized
     * before create is called.
     */
    private GeoAddressResolver(AddressCallback callback) {
        this.context = App.instance.getComponent().getContext();
        this.apiProvider = App.instance.getComponent().getApiProvider();
        this.callback = callback;
    }

    public static GeoAddressResolver create(AddressCallback callback) {
        return new GeoAddressResolver(callback);
    }

    public void reportLocation(double lat, double lng) {
        reportPoint(new LatLng(lat, lng));
    }

    private void reportPoint(LatLng location) {
        // A null point is dropped, so the callback never fires and lastPoint stays unchanged.
        if (location == null) return;
        this.lastPoint = location;
        // The label is a string resource rather than a real address, so every fallback result
        // carries the same text.
        WS_Address address = new WS_Address(location, context.getString(R.string.WS_o_a_adress_point_default));
        callback.onAddressResolved(address);
    }

    public static void resolveAddress(GeoAddressResolver resolver, LatLng location) {
        Geocoder geocoder = new Geocoder(resolver.context, Locale.getDefault());
        String addressText = null;

        try {
            // Asks for at most one match; an IOException leaves addressText null, which leads to
            // the fallback.
            List<Address> results = geocoder.getFromLocation(location.latitude, location.longitude, 1);
            if (results != null && results.size() != 0) {
                Address first = results.get(0);
                // Example: thoroughfare "Main St" and subThoroughfare "12" give "Main St, 12";
                // with only "12" the text is ", 12".
                if (first.getThoroughfare() != null || first.getSubThoroughfare() != null) {
                    String road = first.getThoroughfare() != null ? first.getThoroughfare() : "";
                    String building = first.getSubThoroughfare() != null ? ", " + first.getSubThoroughfare() : "";
                    addressText = road + building;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        WS_Address wsAddress = addressText != null ? new WS_Address(location, addressText) : null;

        // Delivers the result on the main thread whichever thread ran the lookup.
        new Handler(Looper.getMainLooper()).post(
                () -> notifyResult(resolver, location, wsAddress)
        );
    }

    public static void notifyResult(GeoAddressResolver resolver, LatLng location, WS_Address address) {
        if (address == null) {
            resolver.reportPoint(location);
        } else {
            resolver.callback.onAddressResolved(address);
        }
    }

    public interface AddressCallback {
        void onAddressResolved(WS_Address address);
    }
}
