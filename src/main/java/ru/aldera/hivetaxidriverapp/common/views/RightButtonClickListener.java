/*
 * Handles clicks on the toolbar's right button container, forwarding each click that gets past the
 * base class's debouncing to Toolbar.onRightButtonClick.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Правая кнопка в тулбаре
 */
final class RightButtonClickListener extends DebouncingOnClickListener {
  private final Toolbar target;

  RightButtonClickListener(Toolbar target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onRightButtonClick();
  }
}
