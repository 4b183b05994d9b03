/*
 * Copies four views of the layout into fields of the target view: a toolbar, two linear layouts
 * and a plain divider view. unbind later sets the same four fields back to null. Construction must
 * come before unbind, and unbind works only once.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderdetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class OrderDetailsView_ViewBinding implements Unbinder {
  private OrderDetailsView target;

  @UiThread
  public OrderDetailsView_ViewBinding(OrderDetailsView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_order_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.orderInfoAddressList = Utils.findRequiredViewAsType(source, R.id.order_info_address_list, "field 'orderInfoAddressList'", LinearLayout.class);
    target.orderLayoutInfoComment = Utils.findRequiredViewAsType(source, R.id.order_layout_info_comment, "field 'orderLayoutInfoComment'", LinearLayout.class);
    // The divider is bound as a plain View, so no type check applies; only its presence is
    // required.
    target.divider = Utils.findRequiredView(source, R.id.order_layout_info_comment_divider, "field 'divider'");
  }

  @Override
  public final void unbind() {
    OrderDetailsView target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.orderInfoAddressList = null;
    target.orderLayoutInfoComment = null;
    target.divider = null;
  }
}
