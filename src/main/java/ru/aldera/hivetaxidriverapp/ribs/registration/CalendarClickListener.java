/*
 * Forwards clicks on the birth-date field to FRegStep1.onBB through Butter Knife's debouncing
 * click listener base class.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CalendarClickListener
  extends DebouncingOnClickListener
{
  final FRegStep1 target;
  
  CalendarClickListener(FRegStep1 target)
  {
    this.target = target;
  }
  
  @Override
  public final void doClick(View view)
  {
    target.onBB();
  }
}
