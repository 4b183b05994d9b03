/*
 * Butterknife-style debounced click handler that forwards each tap on its bound view to
 * QuanetroView.onNaviClicked and ignores the view argument.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NaviClickListener extends DebouncingOnClickListener {
  private final QuanetroView target;

  NaviClickListener(QuanetroView target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onNaviClicked();
  }
}
