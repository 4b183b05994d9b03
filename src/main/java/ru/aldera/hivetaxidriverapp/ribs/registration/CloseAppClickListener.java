/*
 * Debounced click listener that forwards taps on the toolbar-back view to
 * ActivityStartHiveTaxiDriverApp.closeApp; DebouncingOnClickListener drops clicks that follow
 * another too closely.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseAppClickListener extends DebouncingOnClickListener {
    final ActivityStartHiveTaxiDriverApp activity;

    CloseAppClickListener(ActivityStartHiveTaxiDriverApp activity2) {
        this.activity = activity2;
    }

    @Override
    public final void doClick(View view) {
        this.activity.closeApp();
    }
}
