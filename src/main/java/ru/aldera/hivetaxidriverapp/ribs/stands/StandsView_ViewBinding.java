/*
 * Binds a StandsView's recycler and toolbar from its layout by id and throws IllegalStateException
 * if either is missing or of the wrong type; unbind nulls both fields and may succeed only once.
 */
package ru.aldera.hivetaxidriverapp.ribs.stands;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class StandsView_ViewBinding implements Unbinder {
  private StandsView target;

  @UiThread
  public StandsView_ViewBinding(StandsView target, View source) {
    this.target = target;

    target.standsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_fragment_select_stand, "field 'standsRecycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_select_stand, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    StandsView target = this.target;
    // Because the target is cleared right after this check, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standsRecycler = null;
    target.toolbar = null;
  }
}
