/*
 * Assigns the toolbar and recycler view from the given layout into the target view's fields on
 * construction, and nulls them on unbind; the target's fields are valid only between those two
 * calls.
 */
package ru.aldera.hivetaxidriverapp.ribs.navigators;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class NavigatorsView_ViewBinding implements Unbinder {
  private NavigatorsView target;

  @UiThread
  public NavigatorsView_ViewBinding(NavigatorsView target, View source) {
    this.target = target;

    // Each lookup also checks the widget type, so an id that points to a different widget class
    // fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_view_navigator_apps, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view_navigator_apps, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    NavigatorsView target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
