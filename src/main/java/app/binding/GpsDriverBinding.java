/*
 * Inflates the f_gps_driver layout detached from any parent and checks that fourteen views with
 * the listed ids exist under its root, failing fast if any is absent. The found views live only in
 * locals, so the binding keeps just the root, which getRoot hands back. Instances come only from
 * inflate, since the constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class GpsDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GpsDriverBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters; the caller must
    // add getRoot() to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.f_gps_driver, parent, false);
    // A missing child view breaks out with its id set.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so if both fg_lat and
    // fg_speed were missing, the error would name fg_lat only, because it is checked first.
    missingId: {
      id = R.id.fg_accur;
      TextView fgAccur = ViewBindings.findChildViewById(rootView, id);
      if (fgAccur == null) {
        break missingId;
      }

      id = R.id.fg_get_time_gps;
      TextView fgGetTimeGps = ViewBindings.findChildViewById(rootView, id);
      if (fgGetTimeGps == null) {
        break missingId;
      }

      id = R.id.fg_google;
      RadioButton fgGoogle = ViewBindings.findChildViewById(rootView, id);
      if (fgGoogle == null) {
        break missingId;
      }

      id = R.id.fg_gps;
      RadioButton fgGps = ViewBindings.findChildViewById(rootView, id);
      if (fgGps == null) {
        break missingId;
      }

      id = R.id.fg_gps_radio_group;
      RadioGroup fgGpsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (fgGpsRadioGroup == null) {
        break missingId;
      }

      id = R.id.fg_ic_status_gps;
      ImageView fgIcStatusGps = ViewBindings.findChildViewById(rootView, id);
      if (fgIcStatusGps == null) {
        break missingId;
      }

      id = R.id.fg_lat;
      TextView fgLat = ViewBindings.findChildViewById(rootView, id);
      if (fgLat == null) {
        break missingId;
      }

      id = R.id.fg_lon;
      TextView fgLon = ViewBindings.findChildViewById(rootView, id);
      if (fgLon == null) {
        break missingId;
      }

      id = R.id.fg_monitor_time_server_gps;
      TextView fgMonitorTimeServerGps = ViewBindings.findChildViewById(rootView, id);
      if (fgMonitorTimeServerGps == null) {
        break missingId;
      }

      id = R.id.fg_monitor_time_start_gps;
      TextView fgMonitorTimeStartGps = ViewBindings.findChildViewById(rootView, id);
      if (fgMonitorTimeStartGps == null) {
        break missingId;
      }

      id = R.id.fg_monitor_timeout_count;
      TextView fgMonitorTimeoutCount = ViewBindings.findChildViewById(rootView, id);
      if (fgMonitorTimeoutCount == null) {
        break missingId;
      }

      id = R.id.fg_speed;
      TextView fgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fgSpeed == null) {
        break missingId;
      }

      id = R.id.fg_time;
      TextView fgTime = ViewBindings.findChildViewById(rootView, id);
      if (fgTime == null) {
        break missingId;
      }

      id = R.id.fg_title;
      TextView fgTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new GpsDriverBinding((LinearLayout) rootView);
    }
    // Turns the numeric id left by the break into its full resource name (package, type and entry)
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, so callers never receive
    // a binding built from an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
