/*
 * Binds the two text views of one receipt row into a view holder's fields and clears them on
 * unbind. Each lookup throws if its id is missing or is not a TextView.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderfinish.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ReceiptElementViewHolder_ViewBinding implements Unbinder {
  private ReceiptElementViewHolder target;

  @UiThread
  public ReceiptElementViewHolder_ViewBinding(ReceiptElementViewHolder target, View source) {
    this.target = target;

    target.owfName = Utils.findRequiredViewAsType(source, R.id.owf_name, "field 'owfName'", TextView.class);
    // The field owfNameValue is filled from the owf_value id, so renaming either side must keep
    // the two paired.
    target.owfNameValue = Utils.findRequiredViewAsType(source, R.id.owf_value, "field 'owfNameValue'", TextView.class);
  }

  @Override
  public final void unbind() {
    ReceiptElementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owfName = null;
    target.owfNameValue = null;
  }
}
