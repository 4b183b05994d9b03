/*
 * Binds ValidateAddressView to its layout: the constructor looks up each required view in the
 * given root, writes most of them into the target's fields and attaches click listeners to three
 * of them. unbind is the reverse step and must follow the constructor exactly once. It nulls the
 * target's fields and detaches the three listeners. The listener classes hold the target and call
 * its handler methods, so detaching them also drops those references from the views.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class ValidateAddressView_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks bindings that are already released.
   */
  private ValidateAddressView target;

  /**
   * Each of the three view fields keeps a view that got a click listener, so unbind can detach
   * that listener after the target's fields are gone.
   */
  private View view2131361885;

  private View view2131361886;

  private View view2131361920;

  @UiThread
  public ValidateAddressView_ViewBinding(final ValidateAddressView target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.order_work_toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup and the cast are separate steps because the same view feeds both the
    // buttonAddAddress field and the onAdd listener.
    view = Utils.findRequiredView(source, R.id.button_add_address, "field 'buttonAddAddress' and method 'onAdd'");
    target.buttonAddAddress = Utils.castView(view, R.id.button_add_address, "field 'buttonAddAddress'", LinearLayout.class);
    view2131361885 = view;
    view.setOnClickListener(new AddAddressClickListener(target));
    target.contButtonOne = Utils.findRequiredViewAsType(source, R.id.cont_button_one, "field 'contButtonOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1' and method 'onRepl'");
    target.buttonCase2AddresscontOrder1 = Utils.castView(view, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1'", LinearLayout.class);
    view2131361886 = view;
    view.setOnClickListener(new ReplaceAddressClickListener(target));
    target.icAddAddress = Utils.findRequiredViewAsType(source, R.id.ic_button_add_address, "field 'icAddAddress'", ImageView.class);
    target.validateOrderInfo = Utils.findRequiredViewAsType(source, R.id.validate_order_info, "field 'validateOrderInfo'", TextView.class);
    target.buttonValidateOrderPrev0 = Utils.findRequiredViewAsType(source, R.id.button_validate_order_prev0, "field 'buttonValidateOrderPrev0'", TextView.class);
    target.buttonValidateOrder0 = Utils.findRequiredViewAsType(source, R.id.button_validate_order0, "field 'buttonValidateOrder0'", TextView.class);
    target.buttonValidateOrder1 = Utils.findRequiredViewAsType(source, R.id.button_validate_order1, "field 'buttonValidateOrder1'", TextView.class);
    // This view only gets a click listener; the cast checks its type, but no field of the target
    // receives it.
    view = Utils.findRequiredView(source, R.id.edit_adress_order, "field 'editAdressOrder' and method 'onEditAddressOrder'");
    Utils.castView(view, R.id.edit_adress_order, "field 'editAdressOrder'", TextView.class);
    view2131361920 = view;
    view.setOnClickListener(new EditAddressClickListener(target));
    // Looked up only as a required-view check; the result is not stored and unbind has nothing to
    // clear for it.
    Utils.findRequiredViewAsType(source, R.id.private_progress, "field 'privateProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ValidateAddressView target = this.target;
    // Clearing target before the other steps makes any second unbind call fail here instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.buttonAddAddress = null;
    target.contButtonOne = null;
    target.buttonCase2AddresscontOrder1 = null;
    target.icAddAddress = null;
    target.validateOrderInfo = null;
    target.buttonValidateOrderPrev0 = null;
    target.buttonValidateOrder0 = null;
    target.buttonValidateOrder1 = null;

    // The stored views are detached last; their listeners would otherwise keep calling into a
    // target whose fields are already null.
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131361920.setOnClickListener(null);
    view2131361920 = null;
  }
}
