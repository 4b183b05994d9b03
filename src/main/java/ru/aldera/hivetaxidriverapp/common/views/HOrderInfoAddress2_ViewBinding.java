/*
 * ButterKnife binding for HOrderInfoAddress2. ButterKnife.bind runs this constructor with the
 * holder and its inflated row; it looks up the icon, title and subtitle and writes them into the
 * holder's package-private fields. unbind clears those fields again and can succeed only once.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class HOrderInfoAddress2_ViewBinding implements Unbinder {
  private HOrderInfoAddress2 target;

  @UiThread
  public HOrderInfoAddress2_ViewBinding(HOrderInfoAddress2 target, View source) {
    this.target = target;

    // Throws when the id is missing from the source or has another type; the quoted string names
    // the field in the error.
    target.orderInfoAddressIcon = Utils.findRequiredViewAsType(source, R.id.order_info_address_icon, "field 'orderInfoAddressIcon'", ImageView.class);
    target.ioAddressTitle = Utils.findRequiredViewAsType(source, R.id.io_address_title, "field 'ioAddressTitle'", TextView.class);
    target.ioAddressSubtitle = Utils.findRequiredViewAsType(source, R.id.io_address_subtitle, "field 'ioAddressSubtitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    HOrderInfoAddress2 target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderInfoAddressIcon = null;
    target.ioAddressTitle = null;
    target.ioAddressSubtitle = null;
  }
}
