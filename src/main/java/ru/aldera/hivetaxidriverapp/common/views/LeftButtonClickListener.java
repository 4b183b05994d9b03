/*
 * Handles clicks on the toolbar's left button container, forwarding each click that gets past the
 * base class's debouncing to Toolbar.onLeftButtonClick.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Левая кнопка в тулбаре
 */
final class LeftButtonClickListener extends DebouncingOnClickListener {
  private final Toolbar target;

  LeftButtonClickListener(Toolbar target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onLeftButtonClick();
  }
}
