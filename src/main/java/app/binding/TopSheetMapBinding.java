/*
 * Binds an already-inflated top sheet map view, whose root must be a LinearLayout, and exposes its
 * four text views. There is no inflate method, so the caller supplies the view. bind() requires
 * six child IDs, two layout containers and the four texts, checks them in order, and throws a
 * NullPointerException naming the first absent one before any instance is built.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class TopSheetMapBinding implements ViewBinding {
  /**
   * The root passed to bind(), cast to LinearLayout; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTopSheetMapDistanceToOrder;

  @NonNull
  public final TextView tvTopSheetMapRouteDistance;

  @NonNull
  public final TextView tvTopSheetMapRouteTime;

  @NonNull
  public final TextView tvTopSheetMapTimeToOrder;

  private TopSheetMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTopSheetMapDistanceToOrder, @NonNull TextView tvTopSheetMapRouteDistance,
      @NonNull TextView tvTopSheetMapRouteTime, @NonNull TextView tvTopSheetMapTimeToOrder) {
    this.rootView = rootView;
    this.tvTopSheetMapDistanceToOrder = tvTopSheetMapDistanceToOrder;
    this.tvTopSheetMapRouteDistance = tvTopSheetMapRouteDistance;
    this.tvTopSheetMapRouteTime = tvTopSheetMapRouteTime;
    this.tvTopSheetMapTimeToOrder = tvTopSheetMapTimeToOrder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Public and the only factory, so the view must come from an existing hierarchy. A root that is
   * not a LinearLayout fails with ClassCastException only at the final cast, after all lookups
   * succeed.
   */
  @NonNull
  public static TopSheetMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      // These two containers are checked first; either one missing stops binding, though the
      // resulting binding exposes neither.
      id = R.id.fl_top_sheet_maps_container;
      FrameLayout flTopSheetMapsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopSheetMapsContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_sheet_map_swipe_panel;
      LinearLayout llTopSheetMapSwipePanel = ViewBindings.findChildViewById(rootView, id);
      if (llTopSheetMapSwipePanel == null) {
        break missingId;
      }

      id = R.id.tv_top_sheet_map_distance_to_order;
      TextView tvTopSheetMapDistanceToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSheetMapDistanceToOrder == null) {
        break missingId;
      }

      id = R.id.tv_top_sheet_map_route_distance;
      TextView tvTopSheetMapRouteDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSheetMapRouteDistance == null) {
        break missingId;
      }

      id = R.id.tv_top_sheet_map_route_time;
      TextView tvTopSheetMapRouteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSheetMapRouteTime == null) {
        break missingId;
      }

      id = R.id.tv_top_sheet_map_time_to_order;
      TextView tvTopSheetMapTimeToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSheetMapTimeToOrder == null) {
        break missingId;
      }

      return new TopSheetMapBinding((LinearLayout) rootView, tvTopSheetMapDistanceToOrder,
          tvTopSheetMapRouteDistance, tvTopSheetMapRouteTime, tvTopSheetMapTimeToOrder);
    }
    // id holds the ID of the failed lookup. For example, if only tv_top_sheet_map_route_time is
    // missing, the message ends with id/tv_top_sheet_map_route_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
