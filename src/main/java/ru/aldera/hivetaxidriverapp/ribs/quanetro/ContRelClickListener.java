/*
 * Butterknife-style debounced click handler that forwards each tap on its bound view to
 * QuanetroView.onContRel and ignores the view argument.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ContRelClickListener extends DebouncingOnClickListener {
  private final QuanetroView target;

  ContRelClickListener(QuanetroView target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onContRel();
  }
}
