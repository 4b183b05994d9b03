/*
 * Wires six buttons in the layout to one click handler on the target view and later detaches them.
 * The constructor looks up each required view by id and keeps it in a field. It then installs a
 * debouncing listener that passes the clicked view to onClickButton, so the handler must tell the
 * buttons apart by the view it receives. unbind must follow construction and works once: it clears
 * the target first, then removes each listener and drops each stored view.
 */
package ru.aldera.hivetaxidriverapp.ribs.daltalia;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class DaltaLiaView_ViewBinding implements Unbinder {
  private DaltaLiaView target;

  /**
   * Kept only so unbind can detach the listener later; the target view never receives this
   * reference.
   */
  private View late3View;

  private View late5View;

  private View late10View;

  private View late15View;

  private View late20View;

  private View late25View;

  @UiThread
  public DaltaLiaView_ViewBinding(DaltaLiaView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the handler
    // in that error message.
    view = Utils.findRequiredView(source, R.id.fl_view_late_3, "method 'onClickButton'");
    late3View = view;
    // All six buttons get this same listener shape, so a click on any of them reaches
    // onClickButton with that button as the argument, while the debouncing base class drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_late_5, "method 'onClickButton'");
    late5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_late_10, "method 'onClickButton'");
    late10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_late_15, "method 'onClickButton'");
    late15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_late_20, "method 'onClickButton'");
    late20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_view_late_25, "method 'onClickButton'");
    late25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    DaltaLiaView target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listener captures target, so leaving it set would keep the view reachable from
    // the button after unbind.
    late3View.setOnClickListener(null);
    late3View = null;
    late5View.setOnClickListener(null);
    late5View = null;
    late10View.setOnClickListener(null);
    late10View = null;
    late15View.setOnClickListener(null);
    late15View = null;
    late20View.setOnClickListener(null);
    late20View = null;
    late25View.setOnClickListener(null);
    late25View = null;
  }
}
