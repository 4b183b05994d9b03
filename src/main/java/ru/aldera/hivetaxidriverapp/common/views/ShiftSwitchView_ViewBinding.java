/*
 * ButterKnife binding for ShiftSwitchView. The constructor looks up the deactivate, activate and
 * body views in the inflated layout, and the lookup throws if any is absent or of the wrong type.
 * Nothing is assigned to the view. unbind only clears the target reference.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ShiftSwitchView_ViewBinding implements Unbinder {
  private ShiftSwitchView target;

  @UiThread
  public ShiftSwitchView_ViewBinding(ShiftSwitchView target, View source) {
    this.target = target;

    Utils.findRequiredViewAsType(source, R.id.status_view_deactivate, "field 'deactivate'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.status_view_activate, "field 'activate'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.status_view_body, "field 'body'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    ShiftSwitchView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
