/*
 * Forwards taps on the to_taximetr view to ActivityWindowBox.toQuanetro; the debouncing base class
 * drops rapid repeat clicks before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuanetroClickListener extends DebouncingOnClickListener {
  final ActivityWindowBox target;

  QuanetroClickListener(ActivityWindowBox target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.toQuanetro();
  }
}
