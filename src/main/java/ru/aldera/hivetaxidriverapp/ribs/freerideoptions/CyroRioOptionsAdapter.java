/*
 * Lists tariff options as rows with a title and a switch, each switch showing whether the option's
 * id is in a selected-id set shared with the caller. Binding sets each switch silently. A row tap
 * goes through TariffOptionClickListener to toggleOption, which updates the set, the option's
 * state flag and the switch together.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption;

final class CyroRioOptionsAdapter extends RecyclerView.Adapter {

    private final List<WS_ClientTariffOption> options;

    /**
     * This is the same set instance the caller passed in, so toggles made here are visible to the
     * caller directly.
     */
    private final Set<Long> selectedIds;

    CyroRioOptionsAdapter(Set<Long> selectedIds, List<WS_ClientTariffOption> options) {
        this.options = options;
        this.selectedIds = selectedIds;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OptionViewHolder vh = (OptionViewHolder) holder;
        final WS_ClientTariffOption option = options.get(position);
        vh.bind(option, selectedIds.contains(option.id));
        // The listener captures the option bound at this position and its holder.
        vh.itemView.setOnClickListener(new TariffOptionClickListener(this, option, vh));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_option, viewGroup, false);
        return new OptionViewHolder(view);
    }

    static final class OptionViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final SwitchButton switchButton;

        OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            switchButton = itemView.findViewById(R.id.sw_item_option);
            titleView = itemView.findViewById(R.id.tv_item_option_title);
        }

        public final void bind(WS_ClientTariffOption option, boolean isSelected) {
            // Sets the switch without animation and without firing its change listener, so
            // rebinding recycled rows does not look like a user toggle.
            switchButton.setCheckedImmediatelyNoEvent(isSelected);
            titleView.setText(option.name);
        }

        static SwitchButton getSwitchButton(OptionViewHolder holder) {
            return holder.switchButton;
        }
    }

    public static void toggleOption(CyroRioOptionsAdapter adapter, WS_ClientTariffOption option, CyroRioOptionsAdapter.OptionViewHolder holder) {
        if (adapter.selectedIds.contains(option.id)) {
            adapter.selectedIds.remove(option.id);
        }
        else {
            adapter.selectedIds.add(option.id);
        }
        option.state = !option.state;
        // Example: option id 7 in the set is removed, its state flag is inverted, and the switch
        // animates from checked to unchecked. The switch and the flag are each flipped from their
        // own current values, not from set membership.
        CyroRioOptionsAdapter.OptionViewHolder.getSwitchButton(holder).setChecked(!CyroRioOptionsAdapter.OptionViewHolder.getSwitchButton(holder).isChecked());
    }
}
