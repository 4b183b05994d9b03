/*
 * ButterKnife binding for Toolbar. The constructor stores the left icon, title and right icon in
 * the toolbar's fields and attaches debounced click listeners to the left and right button
 * containers. It keeps those containers so unbind can detach the listeners and clear the fields.
 * unbind succeeds once.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class Toolbar_ViewBinding implements Unbinder {
  private Toolbar target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public Toolbar_ViewBinding(final Toolbar target, View source) {
    this.target = target;

    View view;
    target.ivToolbarLeftButton = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_button, "field 'ivToolbarLeftButton'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRightButton = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_button, "field 'ivToolbarRightButton'", ImageView.class);
    // The click target is the container id, which is separate from the icon image view bound
    // above.
    view = Utils.findRequiredView(source, R.id.toolbar_button_left, "method 'onLeftButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new LeftButtonClickListener(target));
    view = Utils.findRequiredView(source, R.id.toolbar_button_right, "method 'onRightButtonClick'");
    rightButtonView = view;
    view.setOnClickListener(new RightButtonClickListener(target));
  }

  @Override
  public void unbind() {
    Toolbar target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeftButton = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRightButton = null;

    // Removing the listener drops the container's reference back to the toolbar.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
