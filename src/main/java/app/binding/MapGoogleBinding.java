/*
 * Inflates a map layout with a FrameLayout root and exposes its map view, three card controls and
 * a pin image as final fields. Before any lookup, inflate adds the new root to the given parent.
 * It then checks each required child in a fixed order inside a labelled block, and the first
 * missing one is reported by resource name.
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

import com.google.android.gms.maps.MapView;
import com.hivetaxi.driver.mayshahrisabz.R;

public final class MapGoogleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView googleMap;

  @NonNull
  public final CardView myLocationCard;

  @NonNull
  public final CardView routeZoomCard;

  @NonNull
  public final CardView styleCard;

  @NonNull
  public final ImageView mapPinIcon;

  private MapGoogleBinding(@NonNull FrameLayout rootView, @NonNull MapView googleMap,
      @NonNull CardView myLocationCard, @NonNull CardView routeZoomCard,
      @NonNull CardView styleCard, @NonNull ImageView mapPinIcon) {
    this.rootView = rootView;
    this.googleMap = googleMap;
    this.myLocationCard = myLocationCard;
    this.routeZoomCard = routeZoomCard;
    this.styleCard = styleCard;
    this.mapPinIcon = mapPinIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToParent is false, so the parent here only supplies layout parameters; attaching is
    // done explicitly just below.
    View rootView = inflater.inflate(R.layout.view_map_google, parent, false);
    // The inflated layout is attached to the parent when one is given.
    if (parent != null) {
      // Once the root has a parent, adding it to another container throws IllegalStateException,
      // so a caller that passes a parent must not add the returned root again.
      parent.addView(rootView);
    }
    // Holds the id under test so that, after a break, the code below the block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.cv_map_google_my_location;
      CardView myLocationCard = ViewBindings.findChildViewById(rootView, id);
      if (myLocationCard == null) {
        break missingId;
      }

      id = R.id.cv_map_google_route_zoom;
      CardView routeZoomCard = ViewBindings.findChildViewById(rootView, id);
      if (routeZoomCard == null) {
        break missingId;
      }

      id = R.id.cv_map_google_style;
      CardView styleCard = ViewBindings.findChildViewById(rootView, id);
      if (styleCard == null) {
        break missingId;
      }

      id = R.id.iv_map_pin;
      ImageView mapPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPinIcon == null) {
        break missingId;
      }

      id = R.id.map_google;
      MapView googleMap = ViewBindings.findChildViewById(rootView, id);
      if (googleMap == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The argument order differs from the lookup
      // order, so a new view has to be added to the lookups and to the constructor separately.
      return new MapGoogleBinding((FrameLayout) rootView, googleMap, myLocationCard,
          routeZoomCard, styleCard, mapPinIcon);
    }
    // getResourceName turns the numeric id into its package-qualified name. For example, if only
    // the pin image is absent, the first three checks pass, id holds R.id.iv_map_pin, and the
    // message ends with id/iv_map_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
