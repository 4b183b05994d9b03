/*
 * Binds ActivityWindowBox to its layout: it stores the idle icon and label in the target's fields
 * and attaches click listeners for the idle label, the close icon and the to_taximetr view. Each
 * listener keeps the target and calls one of its handler methods. unbind must follow the
 * constructor exactly once; it nulls both fields and detaches all three listeners.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ActivityWindowBox_ViewBinding implements Unbinder {
  private ActivityWindowBox target;

  private View view2131363422;

  private View view2131362610;

  private View view2131363162;

  @UiThread
  public ActivityWindowBox_ViewBinding(final ActivityWindowBox target, View source) {
    this.target = target;

    View view;
    target.iconIdle = Utils.findRequiredViewAsType(source, R.id.icon_idle, "field 'iconIdle'", ImageView.class);
    // The idle label is both a field of the target and a click source, so the view is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_set_idle, "field 'setIdle' and method 'onIdleItem'");
    target.setIdle = Utils.castView(view, R.id.tv_set_idle, "field 'setIdle'", TextView.class);
    view2131363422 = view;
    view.setOnClickListener(new IdleClickListener(target));
    // The close and to_taximetr views only get listeners; the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_window_close, "method 'windowClose'");
    view2131362610 = view;
    view.setOnClickListener(new WindowCloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.to_taximetr, "method 'toQuanetro'");
    view2131363162 = view;
    view.setOnClickListener(new QuanetroClickListener(target));
  }

  @Override
  public void unbind() {
    ActivityWindowBox target = this.target;
    // target is cleared first, so a second unbind fails here before any listener is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIdle = null;
    target.setIdle = null;

    view2131363422.setOnClickListener(null);
    view2131363422 = null;
    view2131362610.setOnClickListener(null);
    view2131362610 = null;
    view2131363162.setOnClickListener(null);
    view2131363162 = null;
  }
}
