/*
 * Attaches the toolbar and the settings option RecyclerView from an inflated layout to a
 * SettingsView's fields, throwing if either id is missing. unbind clears both fields again.
 */
package ru.aldera.hivetaxidriverapp.ribs.settings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class SettingsView_ViewBinding implements Unbinder {
  private SettingsView target;

  @UiThread
  public SettingsView_ViewBinding(SettingsView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_settings_toolbar, "field 'toolbar'", Toolbar.class);
    target.optionsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_view_settings, "field 'optionsRecycler'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SettingsView target = this.target;
    // target is nulled right after this check, so unbind succeeds once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.optionsRecycler = null;
  }
}
