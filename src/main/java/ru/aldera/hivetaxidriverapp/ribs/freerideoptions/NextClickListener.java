/*
 * Forwards debounced taps on the options screen's next control to the view's next handler.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NextClickListener extends DebouncingOnClickListener {
  final CyroRioOptionsView target;

  NextClickListener(CyroRioOptionsView target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onNextClick();
  }
}
