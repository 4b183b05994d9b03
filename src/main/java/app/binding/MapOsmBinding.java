/*
 * Inflates the OpenStreetMap-based map screen and binds the osmdroid MapView, a centre pin image
 * and three card buttons for my location, route zoom and map style. inflate inflates detached and,
 * if a parent is given, adds the root to it straight away. It then checks each child in a fixed
 * order. A missing child throws with its resource name, so a returned binding always holds all
 * five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import org.osmdroid.views.MapView;

public final class MapOsmBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cvMapOsmMyLocation;

    @NonNull
    public final CardView cvMapOsmRouteZoom;

    @NonNull
    public final CardView cvMapOsmStyle;

    @NonNull
    public final ImageView ivMapPin;

    /**
     * The osmdroid map; because the binding only references it, its lifecycle callbacks remain the
     * caller's job.
     */
    @NonNull
    public final MapView mapOsm;

    private MapOsmBinding(@NonNull FrameLayout rootView, @NonNull CardView cvMapOsmMyLocation, @NonNull CardView cvMapOsmRouteZoom, @NonNull CardView cvMapOsmStyle, @NonNull ImageView ivMapPin, @NonNull MapView mapOsm) {
        this.rootView = rootView;
        this.cvMapOsmMyLocation = cvMapOsmMyLocation;
        this.cvMapOsmRouteZoom = cvMapOsmRouteZoom;
        this.cvMapOsmStyle = cvMapOsmStyle;
        this.ivMapPin = ivMapPin;
        this.mapOsm = mapOsm;
    }

    @NonNull
    public static MapOsmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent supplies layout parameters here, and the addView that follows attaches the
        // root explicitly.
        View rootView = inflater.inflate(R.layout.view_map_osm, parent, false);
        if (parent != null) {
            // This runs before any child check, so if a lookup fails, the root is already inside
            // parent when the exception propagates.
            parent.addView(rootView);
        }
        // id tracks the lookup in progress. If the style card is missing, id is cv_map_osm_style,
        // and that name ends up in the message.
        int id = R.id.cv_map_osm_my_location;
        missingView: {
            CardView cvMapOsmMyLocation = ViewBindings.findChildViewById(rootView, R.id.cv_map_osm_my_location);
            if (cvMapOsmMyLocation == null) {
                break missingView;
            }
            id = R.id.cv_map_osm_route_zoom;
            CardView cvMapOsmRouteZoom = ViewBindings.findChildViewById(rootView, R.id.cv_map_osm_route_zoom);
            if (cvMapOsmRouteZoom == null) {
                break missingView;
            }
            id = R.id.cv_map_osm_style;
            CardView cvMapOsmStyle = ViewBindings.findChildViewById(rootView, R.id.cv_map_osm_style);
            if (cvMapOsmStyle == null) {
                break missingView;
            }
            id = R.id.iv_map_pin;
            ImageView ivMapPin = ViewBindings.findChildViewById(rootView, R.id.iv_map_pin);
            if (ivMapPin == null) {
                break missingView;
            }
            id = R.id.map_osm;
            // The explicit cast and the generic lookup give the same result; a view of another
            // class under this ID fails with ClassCastException.
            MapView mapOsm = (MapView)ViewBindings.findChildViewById(rootView, R.id.map_osm);
            if (mapOsm == null) {
                break missingView;
            }
            // Reached only when all five lookups succeed; the root must be a FrameLayout.
            return new MapOsmBinding((FrameLayout)rootView, cvMapOsmMyLocation, cvMapOsmRouteZoom, cvMapOsmStyle, ivMapPin, mapOsm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
