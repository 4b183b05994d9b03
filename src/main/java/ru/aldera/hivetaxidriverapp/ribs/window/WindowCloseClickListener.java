/*
 * Forwards taps on the close icon to ActivityWindowBox.windowClose; the debouncing base class
 * drops rapid repeat clicks before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WindowCloseClickListener extends DebouncingOnClickListener {
  final ActivityWindowBox target;

  WindowCloseClickListener(ActivityWindowBox target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.windowClose();
  }
}
