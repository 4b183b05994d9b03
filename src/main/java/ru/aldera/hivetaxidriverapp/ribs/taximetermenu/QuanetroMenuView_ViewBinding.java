/*
 * Binds QuanetroMenuView's toolbar and contractor container by id. Debounced taps on the
 * add-address text go to onAddAddress, and taps on the order-details text go to
 * onShowOrderWorkInfo. unbind detaches both listeners.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximetermenu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class QuanetroMenuView_ViewBinding implements Unbinder {
  private QuanetroMenuView target;
  private View addAddressView;
  private View orderDetailsView;

  @UiThread
  public QuanetroMenuView_ViewBinding(final QuanetroMenuView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_taximiter_other_toolbar, "field 'toolbar'", Toolbar.class);
    target.contNameDisallowContractor = Utils.findRequiredViewAsType(source, R.id.cont_name_disallow_contractor, "field 'contNameDisallowContractor'", LinearLayout.class);
    // The two clickable views are kept in fields so unbind can remove their listeners later.
    addAddressView = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onAddAddress'");
    // Debouncing drops repeat taps in quick succession, so one burst of taps reaches the menu
    // once.
    addAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddAddress();
      }
    });
    orderDetailsView = Utils.findRequiredView(source, R.id.tv_order_details, "method 'onShowOrderWorkInfo'");
    orderDetailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowOrderWorkInfo();
      }
    });
  }

  @Override
  public final void unbind() {
    QuanetroMenuView target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
    orderDetailsView.setOnClickListener(null);
    orderDetailsView = null;
  }
}
