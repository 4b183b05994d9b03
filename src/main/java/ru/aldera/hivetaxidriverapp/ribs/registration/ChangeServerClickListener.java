/*
 * Debounced click listener that forwards taps on the change-server view to
 * ActivityStartRegistration.changeServer; DebouncingOnClickListener drops clicks that follow
 * another too closely.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangeServerClickListener extends DebouncingOnClickListener {
    final ActivityStartRegistration activity;

    ChangeServerClickListener(ActivityStartRegistration activity2) {
        this.activity = activity2;
    }

    @Override
    public final void doClick(View view) {
        this.activity.changeServer();
    }
}
