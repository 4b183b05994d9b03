/*
 * Wires a FontDialogView to its layout. The constructor looks up the seek bar and two text labels
 * by resource id and stores them in the target's fields, then attaches click listeners to the
 * background, cancel and OK views. Those three views are kept in fields so that unbind can later
 * detach their listeners and clear every reference. The constructor must run first, and unbind may
 * run only once.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FontDialogView_ViewBinding implements Unbinder {
  private FontDialogView target;

  private View backgroundView;

  private View cancelView;

  private View okView;

  @UiThread
  public FontDialogView_ViewBinding(FontDialogView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has another type, so a layout mismatch shows up at bind time rather than later.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_view_font_dialog, "field 'seekBar'", AppCompatSeekBar.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_view_font_label, "field 'label'", AppCompatTextView.class);
    target.valueLabel = Utils.findRequiredViewAsType(source, R.id.tv_view_font_dialog_size_value, "field 'valueLabel'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bcg_view_font_dialog, "method 'onBackgroundClicked'");
    backgroundView = view;
    view.setOnClickListener(new BackgroundClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_view_font_dialog_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_view_font_dialog_ok, "method 'onOkClicked'");
    okView = view;
    view.setOnClickListener(new OkClickListener(target));
  }

  @Override
  public final void unbind() {
    FontDialogView target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.label = null;
    target.valueLabel = null;

    backgroundView.setOnClickListener(null);
    backgroundView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
