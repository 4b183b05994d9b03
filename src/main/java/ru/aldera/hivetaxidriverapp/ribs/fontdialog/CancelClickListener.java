/*
 * Forwards debounced taps on the dialog's cancel control to the font dialog view's cancel handler.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelClickListener extends DebouncingOnClickListener {
  final FontDialogView target;

  CancelClickListener(FontDialogView target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onCancelClicked();
  }
}
