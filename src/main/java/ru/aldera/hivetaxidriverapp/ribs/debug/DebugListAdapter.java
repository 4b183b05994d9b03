/*
 * RecyclerView adapter that shows a list of ServerError entries as crash rows, with one row
 * optionally highlighted. onCreateViewHolder inflates crash_item and gives each holder the shared
 * action listener. onBindViewHolder passes the error, its position and the selected position to
 * the holder. A tap on the row goes through the generated binding and CrashClickListener to
 * holder.onClick, which reports the bound error and position to the listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

public final class DebugListAdapter extends RecyclerView.Adapter {
    private final ArrayList<ServerError> items;
    private final CrashActionListener actionListener;
    /**
     * -1 means no row is highlighted; the adapter never changes it itself, so whoever updates it
     * must also rebind the affected rows.
     */
    int selectedPosition;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CrashViewHolder crashViewHolder = (CrashViewHolder) viewHolder;
        ServerError crashError = (ServerError) this.items.get(i);
        crashViewHolder.bind(crashError, i, this.selectedPosition);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.crash_item, viewGroup, false);
        return new CrashViewHolder(view, this.actionListener);
    }

    /**
     * The list is stored as given, not copied, so outside changes appear on the next bind or
     * notify.
     */
    DebugListAdapter(ArrayList items, CrashActionListener actionListener) {
        this.selectedPosition = -1;
        this.items = items;
        this.actionListener = actionListener;
    }

    public interface CrashActionListener {
        void onCrashClick(ServerError error, int position);
    }

    /**
     * Holder fields are filled by ButterKnife.bind in the constructor; bind stores the error and
     * position that onClick later reports.
     */
    static final class CrashViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cont_view)
        LinearLayout contView;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.code)
        TextView code;

        @BindView(R.id.message)
        TextView message;
        private ServerError crashError;
        private int position;
        private final CrashActionListener actionListener;

        @SuppressLint({"DefaultLocale"})
        public final void bind(ServerError error, int position, int selectedPosition) {
            this.crashError = error;
            this.position = position;
            // Formats the time as hour:minute then day.month.year, e.g. "14:05 03.02.2021"; a new
            // formatter is built on each bind.
            String time = (new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH)).format(error.time);
            // The highlighted background is used only when this row's position equals the selected
            // position, so -1 highlights nothing.
            this.contView.setBackgroundResource(selectedPosition == position ? R.drawable.bg_item_crash_shecked : R.drawable.bg_item_crash);
            this.time.setText(time);
            this.code.setText(String.format("%d", error.code));
            this.message.setText(error.message);
        }

        CrashViewHolder(View itemView, CrashActionListener actionListener) {
            super(itemView);
            this.actionListener = actionListener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports the error and position from the most recent bind call on this holder.
         */
        @OnClick({R.id.cont_view})
        void onClick() {
            this.actionListener.onCrashClick(this.crashError, this.position);
        }
    }

}
