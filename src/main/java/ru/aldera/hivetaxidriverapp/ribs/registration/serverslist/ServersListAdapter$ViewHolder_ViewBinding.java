/*
 * Looks up the container, name text and radio button of one server row in the given item view and
 * stores them on the holder. If an id is absent, it throws IllegalStateException naming the field.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ServersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServersListAdapter.ViewHolder target;

  @UiThread
  public ServersListAdapter$ViewHolder_ViewBinding(ServersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The adapter's onBindViewHolder reads these fields, so they must be set by the holder's
    // constructor before any bind runs.
    target.clItemServerName = Utils.findRequiredViewAsType(source, R.id.cl_item_server_name, "field 'clItemServerName'", ConstraintLayout.class);
    target.tvItemServerName = Utils.findRequiredViewAsType(source, R.id.tv_item_server_name, "field 'tvItemServerName'", TextView.class);
    target.rbItemServerNameSelect = Utils.findRequiredViewAsType(source, R.id.rb_item_server_name_select, "field 'rbItemServerNameSelect'", RadioButton.class);
  }

  @Override
  public final void unbind() {
    ServersListAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because target is nulled right after this check and a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItemServerName = null;
    target.tvItemServerName = null;
    target.rbItemServerNameSelect = null;
  }
}
