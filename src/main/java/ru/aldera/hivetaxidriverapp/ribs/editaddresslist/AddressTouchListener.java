/*
 * Routes every touch on a row's drag handle to the adapter's drag handler, along with that row's
 * holder.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist;

import android.view.MotionEvent;
import android.view.View;

public final class AddressTouchListener implements View.OnTouchListener {
    public final EditAddressAdapter adapter;
    public final EditAddressAdapter.EditableViewHolder holder;

    public AddressTouchListener(EditAddressAdapter adapter, EditAddressAdapter.EditableViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        EditAddressAdapter.handleDragTouch(adapter, holder, v, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
