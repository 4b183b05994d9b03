/*
 * ButterKnife binding for ViewOrderDopInfo. ViewOrderDopInfo.onFinishInflate triggers it with the
 * inflated detail layout as the source. It writes the two comment text views, the two comment
 * containers, the options container and the options text into the view's package-private fields.
 * unbind clears all six fields, and it can succeed only once.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ViewOrderDopInfo_ViewBinding implements Unbinder {
  private ViewOrderDopInfo target;

  @UiThread
  public ViewOrderDopInfo_ViewBinding(ViewOrderDopInfo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from o_i_cont_dop_info or has another type, naming
    // the field in the message.
    target.ioAddrComment = Utils.findRequiredViewAsType(source, R.id.io_addr_comment, "field 'ioAddrComment'", TextView.class);
    target.ioCommentText = Utils.findRequiredViewAsType(source, R.id.io_comment_text, "field 'ioCommentText'", TextView.class);
    target.contIoAddrComment = Utils.findRequiredViewAsType(source, R.id.cont_io_addr_comment, "field 'contIoAddrComment'", LinearLayout.class);
    target.ioComment = Utils.findRequiredViewAsType(source, R.id.io_comment, "field 'ioComment'", LinearLayout.class);
    target.ioOptions = Utils.findRequiredViewAsType(source, R.id.io_options, "field 'ioOptions'", LinearLayout.class);
    target.ioDopText = Utils.findRequiredViewAsType(source, R.id.io_dop_text, "field 'ioDopText'", TextView.class);
  }

  @Override
  public final void unbind() {
    ViewOrderDopInfo target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ioAddrComment = null;
    target.ioCommentText = null;
    target.contIoAddrComment = null;
    target.ioComment = null;
    target.ioOptions = null;
    target.ioDopText = null;
  }
}
