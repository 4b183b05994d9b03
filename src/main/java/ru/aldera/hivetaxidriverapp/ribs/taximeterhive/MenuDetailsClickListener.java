/*
 * Forwards each debounced click on the view it is attached to into the hive view's
 * onMenuDetailsClicked handler, for one fixed target.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximeterhive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MenuDetailsClickListener extends DebouncingOnClickListener {
  private final QuanetroHiveView target;

  MenuDetailsClickListener(QuanetroHiveView target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onMenuDetailsClicked();
  }
}
