/*
 * Forwards each debounced click on the view it is attached to into the hive view's onActionClicked
 * handler, for one fixed target.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximeterhive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ActionClickListener extends DebouncingOnClickListener {
  private final QuanetroHiveView target;

  ActionClickListener(QuanetroHiveView target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onActionClicked();
  }
}
