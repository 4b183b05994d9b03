/*
 * Click listener for the crash row that forwards each click to the view holder's onClick, after
 * the debouncing done by its ButterKnife base class.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CrashClickListener extends DebouncingOnClickListener {
    final DebugListAdapter.CrashViewHolder holder;

    CrashClickListener(DebugListAdapter.CrashViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
        this.holder.onClick();
    }
}
