/*
 * Binds a CyroRioOptionsView to its layout. The constructor fills the toolbar and recycler view
 * fields from source and attaches a click listener to the next button, keeping that view so unbind
 * can detach it. Unbind nulls the target first, so a repeated call throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class CyroRioOptionsView_ViewBinding implements Unbinder {
  private CyroRioOptionsView target;

  private View nextView;

  @UiThread
  public CyroRioOptionsView_ViewBinding(CyroRioOptionsView target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_free_ride_options, "field 'mToolbar'", Toolbar.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_fragment_free_options_list, "field 'rvOptions'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_fragment_free_options_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new NextClickListener(target));
  }

  @Override
  public final void unbind() {
    CyroRioOptionsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvOptions = null;

    // The listener was built around the target, so clearing it together with nextView leaves this
    // binding holding no view references after unbind.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
