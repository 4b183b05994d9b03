/*
 * Forwards taps on the add-button row to the adapter's static add handler, which notifies the
 * adapter's listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist;

import android.view.View;

public final class AddClickListener implements View.OnClickListener {
    public final EditAddressAdapter adapter;

    public AddClickListener(EditAddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        EditAddressAdapter.handleAddClick(adapter);
    }
}
