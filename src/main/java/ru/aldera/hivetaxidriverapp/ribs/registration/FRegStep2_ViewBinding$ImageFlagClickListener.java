/*
 * Click handler that the step-two binding attaches to the image_flag view; after the debounce
 * drops repeat taps, each accepted click calls setNewMask on the held step.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FRegStep2_ViewBinding$ImageFlagClickListener extends DebouncingOnClickListener {
    final FRegStep2 step;

    FRegStep2_ViewBinding$ImageFlagClickListener(FRegStep2 step) {
        super();
        this.step = step;
    }

    @Override
    public final void doClick(View view) {
        this.step.setNewMask();
    }
}
