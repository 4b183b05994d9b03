/*
 * Debounced click listener that forwards send-pin taps to ActivityStartHiveTaxiDriverApp.sendCode;
 * DebouncingOnClickListener drops clicks that follow another too closely.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SendCodeClickListener extends DebouncingOnClickListener {
    final ActivityStartHiveTaxiDriverApp activity;

    SendCodeClickListener(ActivityStartHiveTaxiDriverApp activity2) {
        this.activity = activity2;
    }

    @Override
    public final void doClick(View view) {
        this.activity.sendCode();
    }
}
