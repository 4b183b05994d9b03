/*
 * Butterknife-style debounced click handler that forwards each tap on its bound view to
 * QuanetroView.onMenuClicked and ignores the view argument.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MenuClickListener extends DebouncingOnClickListener {
  private final QuanetroView target;

  MenuClickListener(QuanetroView target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onMenuClicked();
  }
}
