/*
 * Binds a distance layout the caller has already inflated and exposes its two distance text views.
 * bind checks three children in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class DistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trackDistance;

  @NonNull
  public final TextView supplyDistance;

  private DistanceBinding(@NonNull LinearLayout rootView, @NonNull TextView trackDistance,
      @NonNull TextView supplyDistance) {
    this.rootView = rootView;
    this.trackDistance = trackDistance;
    this.supplyDistance = supplyDistance;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Takes a view the caller already inflated instead of inflating one, so this binding never
   * creates or attaches views.
   */
  @NonNull
  public static DistanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.io_track_distance;
      TextView trackDistance = ViewBindings.findChildViewById(rootView, id);
      if (trackDistance == null) {
        break missingId;
      }

      id = R.id.order_info_dt_supply_distance;
      TextView supplyDistance = ViewBindings.findChildViewById(rootView, id);
      if (supplyDistance == null) {
        break missingId;
      }

      // The support image must be present for binding to succeed, though no field keeps it.
      id = R.id.order_info_dt_support2;
      ImageView orderInfoDtSupport2 = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDtSupport2 == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; another type throws ClassCastException.
      return new DistanceBinding((LinearLayout) rootView, trackDistance, supplyDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
