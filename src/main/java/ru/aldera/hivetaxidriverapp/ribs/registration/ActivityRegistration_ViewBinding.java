/*
 * Binds an ActivityRegistration to its progress frame, its title view and its toolbar back arrow.
 * The back arrow gets a debouncing listener that calls onBackPressed, and unbind, allowed once,
 * clears the fields and that listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ActivityRegistration_ViewBinding implements Unbinder {
  private ActivityRegistration target;

  private View viewRegToolbarBack;

  @UiThread
  public ActivityRegistration_ViewBinding(ActivityRegistration target, View source) {
    this.target = target;

    View view;
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.reg_progressbar, "field 'vProgressBar'", FrameLayout.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.reg_title, "field 'vTitle'", TextView.class);
    // The back arrow is not kept in an activity field; it is looked up only to attach the
    // listener, and it is held here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.reg_toolbar_back, "method 'onBackPressed'");
    viewRegToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegistration target = this.target;
    // A second unbind fails here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProgressBar = null;
    target.vTitle = null;

    viewRegToolbarBack.setOnClickListener(null);
    viewRegToolbarBack = null;
  }
}
