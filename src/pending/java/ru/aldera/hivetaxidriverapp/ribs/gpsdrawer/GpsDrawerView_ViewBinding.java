/*
 * Fills the target drawer view's fields from its layout: eleven text, image and radio-group
 * fields, one required view whose reference is discarded, and two clickable views. Clicks on the
 * two clickable views go through debouncing listeners to onGoogleClick and onGpsClick, which take
 * no arguments. unbind reverses the constructor: it clears the target reference, nulls each field
 * it set, then detaches and drops both click views. A second call throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.gpsdrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class GpsDrawerView_ViewBinding implements Unbinder {
  private GpsDrawerView target;

  /**
   * Stored only so unbind can remove the click listener; the target never receives this reference.
   */
  private View googleView;

  private View gpsView;

  @UiThread
  public GpsDrawerView_ViewBinding(GpsDrawerView target, View source) {
    this.target = target;

    View view;
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.fg_time, "field 'timeCurrent'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.fg_title, "field 'title'", TextView.class);
    target.icStatusGps = Utils.findRequiredViewAsType(source, R.id.fg_ic_status_gps, "field 'icStatusGps'", ImageView.class);
    // This binding attaches no listener to the radio group; it only hands the reference to the
    // target.
    target.gpsRadioGroup = Utils.findRequiredViewAsType(source, R.id.fg_gps_radio_group, "field 'gpsRadioGroup'", RadioGroup.class);
    target.timeGps = Utils.findRequiredViewAsType(source, R.id.fg_get_time_gps, "field 'timeGps'", TextView.class);
    target.valueLat = Utils.findRequiredViewAsType(source, R.id.fg_lat, "field 'valueLat'", TextView.class);
    target.valueLon = Utils.findRequiredViewAsType(source, R.id.fg_lon, "field 'valueLon'", TextView.class);
    target.valueAccur = Utils.findRequiredViewAsType(source, R.id.fg_accur, "field 'valueAccur'", TextView.class);
    target.valueSpeed = Utils.findRequiredViewAsType(source, R.id.fg_speed, "field 'valueSpeed'", TextView.class);
    target.timeStartGps = Utils.findRequiredViewAsType(source, R.id.fg_monitor_time_start_gps, "field 'timeStartGps'", TextView.class);
    // The view is required to exist, but its reference is not kept.
    Utils.findRequiredViewAsType(source, R.id.fg_monitor_time_server_gps, "field 'timeToServerGps'", TextView.class);
    target.errAllCount = Utils.findRequiredViewAsType(source, R.id.fg_monitor_timeout_count, "field 'errAllCount'", TextView.class);
    // These two views are looked up untyped because only a click listener is set on them; a
    // missing id throws with the handler name in the message.
    view = Utils.findRequiredView(source, R.id.fg_google, "method 'onGoogleClick'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        // The handler takes no argument, so unlike a shared handler it need not inspect which view
        // was clicked.
        target.onGoogleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_gps, "method 'onGpsClick'");
    gpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onGpsClick();
      }
    });
  }

  @Override
  public final void unbind() {
    GpsDrawerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeCurrent = null;
    target.title = null;
    target.icStatusGps = null;
    target.gpsRadioGroup = null;
    target.timeGps = null;
    target.valueLat = null;
    target.valueLon = null;
    target.valueAccur = null;
    target.valueSpeed = null;
    target.timeStartGps = null;
    // No line clears timeToServerGps because the constructor never assigned it.
    target.errAllCount = null;

    // Each anonymous listener holds target, so the listeners are removed before the views are
    // dropped to keep the target from staying reachable.
    googleView.setOnClickListener(null);
    googleView = null;
    gpsView.setOnClickListener(null);
    gpsView = null;
  }
}
