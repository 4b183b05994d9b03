/*
 * Connects a CyroRioTariffsView to its layout: it fills rvTariffs and toolbar from their ids,
 * routes clicks on the success button to onTariffSelectSuccessClick, and unbind undoes both.
 */
package ru.aldera.hivetaxidriverapp.ribs.freeridetariffs;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class CyroRioTariffsView_ViewBinding implements Unbinder {
  private CyroRioTariffsView target;

  private View successView;

  @UiThread
  public CyroRioTariffsView_ViewBinding(final CyroRioTariffsView target, View source) {
    this.target = target;

    // The required lookups throw when the id or the expected type is missing from source.
    target.rvTariffs = Utils.findRequiredViewAsType(source, R.id.rv_free_ride_tariffs, "field 'rvTariffs'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_free_ride_tariffs, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_free_ride_tariffs_success, "method 'onTariffSelectSuccessClick'");
    successView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTariffSelectSuccessClick();
      }
    });
  }

  @Override
  public void unbind() {
    CyroRioTariffsView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTariffs = null;
    target.toolbar = null;

    // The listener captures the view, so it is removed along with the reference.
    successView.setOnClickListener(null);
    successView = null;
  }
}
