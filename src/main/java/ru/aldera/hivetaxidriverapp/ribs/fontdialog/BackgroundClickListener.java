/*
 * Forwards debounced taps on the font dialog's background area to the dialog view's background
 * handler.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackgroundClickListener extends DebouncingOnClickListener {
  final FontDialogView target;

  BackgroundClickListener(FontDialogView target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onBackgroundClicked();
  }
}
