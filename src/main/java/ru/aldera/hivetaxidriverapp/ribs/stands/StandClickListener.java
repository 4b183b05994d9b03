/*
 * Handles a tap on one stand row. On each click it fetches the owning adapter's current selection
 * listener through the row's holder and reports the stand's id, and does nothing when no listener
 * is set.
 */
package ru.aldera.hivetaxidriverapp.ribs.stands;

import android.view.View;

import androidx.annotation.NonNull;

import stands.model.Stand;

public final class StandClickListener implements View.OnClickListener {
    @NonNull public final StandsAdapter.StandViewHolder holder;
    @NonNull public final Stand stand;

    @Override
    public final void onClick(View view) {
        StandsAdapter.StandSelectListener listener = StandsAdapter.getListener(holder.getOwnerAdapter());

        if (listener != null) {
            listener.onStandSelected(stand.id);
        }
    }

    public StandClickListener(@NonNull StandsAdapter.StandViewHolder holder,
                              @NonNull Stand stand) {
        this.holder = holder;
        this.stand = stand;
    }
}
