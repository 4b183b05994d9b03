/*
 * Shows an editable list of addresses in a RecyclerView, followed by one extra add-button row.
 * Rows come in three view types: an optional read-only first row, draggable rows with a remove
 * button, and the trailing button row. Per-row listener objects call back into the static handlers
 * here. Those handlers report drag starts, removals and add taps to the EditAddressListener given
 * at construction, which makes the list changes and passes new data in through setAddresses.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

final class EditAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final EditAddressListener listener;
    /**
     * Starts empty, so the count is 1 (just the button row) until setAddresses is called.
     */
    private List<WS_Address> addresses = new ArrayList<>();
    /**
     * When false, position 0 is shown read-only and cannot be dragged or removed.
     */
    private final boolean showHeader;

    EditAddressAdapter(EditAddressListener listener, boolean showHeader) {
        this.listener = listener;
        this.showHeader = showHeader;
    }

    final void setAddresses(List<WS_Address> addresses) {
        // The list is kept as given, not copied, so changes the caller later makes to it show up
        // on the next rebind.
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return addresses.size() + 1; // here is + button
    }

    @Override
    public final int getItemViewType(int position) {
        // Example with three addresses and showHeader false: position 0 gives -1 (read-only), 1
        // and 2 give 0 (editable), and 3 gives 1 (button). With showHeader true, positions 0 to 2
        // are all editable.
        if (position == 0 && !showHeader) return -1;
        else return position == addresses.size() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no addresses and no header, the single row is position 0, typed -1, and it is left
        // unbound because there is no address to show.
        if (addresses.size() == 0 && !showHeader) {
            return;
        }
        if (position < addresses.size()) {
            WS_Address address = addresses.get(position);
            if (position == 0 && !showHeader) {
                String formatted = address.formatted;
                // Falls back to the search-style string when no formatted text is present.
                if (formatted == null) formatted = address.getStringAddressSearch();
                ((FirstViewHolder)holder).bind(formatted);
            }
            else {
                EditableViewHolder vh = (EditableViewHolder) holder;
                // New listeners are made on every bind so they refer to this holder; the remove
                // listener reads the position only when it is clicked.
                vh.bind(address, new AddressTouchListener(this, vh), new RemoveClickListener(this, holder));
            }
        }
        else {
            ((ButtonViewHolder) holder).itemView.setOnClickListener(new AddClickListener(this));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These values must match getItemViewType: -1 is the read-only first row, 1 is the add
        // button, and anything else is an editable row.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_address_first, parent, false);
            return new FirstViewHolder(view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_address_button, parent, false);
            return new ButtonViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_address_editable, parent, false);
            return new EditableViewHolder(view);
        }
    }


    // region viewHolders

    final static class ButtonViewHolder extends RecyclerView.ViewHolder {
        ButtonViewHolder(View itemView) {
            super(itemView);
        }
    }

    final static class FirstViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        FirstViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_edit_address_first_address_name);
        }

        final void bind(String address) {

            nameView.setText(address);
        }
    }

    final static class EditableViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final View dragHandle;
        private final View removeButton;

        EditableViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_edit_address_editable_name);
            dragHandle = itemView.findViewById(R.id.view_item_edit_address_editable_drag);
            removeButton = itemView.findViewById(R.id.view_item_edit_address_editable_remove);
        }

        final void bind(WS_Address address, AddressTouchListener addressTouchListener, RemoveClickListener removeClickListener) {
            String formatted = address.formatted;
            if (formatted == null) formatted = address.getStringAddressSearch();
            nameView.setText(formatted);

            dragHandle.setOnTouchListener(addressTouchListener);
            removeButton.setOnClickListener(removeClickListener);
        }
    }

    // endregion


    public static void handleDragTouch(EditAddressAdapter adapter,
                                       EditableViewHolder holder,
                                       View view,
                                       MotionEvent motionEvent) {
        // Calls performClick so the touch is also reported as a click for accessibility.
        view.performClick();
        // Reported for every touch event on the handle, including moves and the release.
        adapter.listener.onDragStarted(holder);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // After release all rows are rebound, so position-dependent view types, such as the
            // read-only first row, are recomputed for the new order.
            adapter.notifyDataSetChanged();
        }
    }

    public static void removeItem(EditAddressAdapter adapter,
                                  RecyclerView.ViewHolder holder) {
        // The adapter is notified before the listener, and both use the holder's current layout
        // position.
        adapter.notifyItemRemoved(holder.getLayoutPosition());
        adapter.listener.onItemRemoved(holder.getLayoutPosition());
    }

    public static void handleAddClick(EditAddressAdapter adapter){
        adapter.listener.onAddClicked();
    }


    public interface EditAddressListener {
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
        void onAddClicked();
        void onItemRemoved(int position);
    }
}
