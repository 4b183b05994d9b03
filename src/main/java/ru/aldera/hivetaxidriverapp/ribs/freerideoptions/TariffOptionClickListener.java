/*
 * Toggles one tariff option when its row is tapped, handing the adapter, the option and its holder
 * to the adapter's toggle method.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions;

import android.view.View;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption;

public final class TariffOptionClickListener implements View.OnClickListener {
    public final CyroRioOptionsAdapter adapter;
    public final WS_ClientTariffOption option;
    public final CyroRioOptionsAdapter.OptionViewHolder holder;

    public TariffOptionClickListener(CyroRioOptionsAdapter adapter,
                              WS_ClientTariffOption option,
                              CyroRioOptionsAdapter.OptionViewHolder holder) {
        this.adapter = adapter;
        this.option = option;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Taps are not debounced here, so each tap toggles the option again.
        CyroRioOptionsAdapter.toggleOption(adapter, option, holder);
    }
}
