/*
 * Forwards taps on a row's remove button to the adapter's remove handler, passing the holder so
 * the row's position is read at tap time rather than at bind time.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RemoveClickListener implements View.OnClickListener {
    public final EditAddressAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public RemoveClickListener(EditAddressAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        EditAddressAdapter.removeItem(adapter, holder);
    }
}
