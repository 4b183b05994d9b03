/*
 * Forwards debounced taps on the dialog's OK control to the font dialog view's OK handler.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OkClickListener extends DebouncingOnClickListener {
  final FontDialogView target;

  OkClickListener(FontDialogView target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onOkClicked();
  }
}
