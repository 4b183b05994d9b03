/*
 * Shows a list of stands in a RecyclerView. setItems replaces the adapter's own copy of the list,
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder styles each row by whether
 * its stand is selected. Each bind attaches a StandClickListener, which reads the adapter's
 * optional selection listener through getListener when tapped and passes on the stand id.
 * ItemOffsetDecoration spaces the rows using only their positions.
 */
package ru.aldera.hivetaxidriverapp.ribs.stands;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.mayshahrisabz.R;

import app.ui.util.ThemeColors;
import stands.model.Stand;

import java.util.ArrayList;
import java.util.List;

public final class StandsAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own copy of the current stands, so later edits to the list passed to setItems
     * do not reach it.
     */
    private final ArrayList<Stand> items = new ArrayList<>();

    interface StandSelectListener {
        void onStandSelected(long standId);
    }
    /**
     * Read when a row is clicked rather than captured at bind, so setting or clearing it also
     * affects rows already on screen; while null, taps do nothing.
     */
    @Nullable private StandSelectListener listener = null;

    final void setListener(@Nullable StandSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A full refresh: every visible row is rebound, without per-item change animations, and an
     * empty list clears the display.
     */
    final void setItems(@NonNull List<Stand> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder is the only source of holders and creates a
     * StandViewHolder for every viewType.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((StandViewHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stand, parent, false);
        return new StandViewHolder(cellView);
    }

    /**
     * Static package-level access to the private listener for StandClickListener; it returns null
     * until setListener is given a listener.
     */
    static StandSelectListener getListener(StandsAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Gives every row 13sdp side margins and 10sdp between rows, with 13sdp above the first row
     * and below the last. With three rows, row 0 gets top 13sdp, row 1 top 10sdp, and row 2 top
     * 10sdp and bottom 13sdp; a single row gets 13sdp on both top and bottom.
     */
    public static final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // Views with no adapter position, such as ones being removed, get no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            int horizontalOffset = view.getContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp);
            int normalVerticalOffset = view.getContext().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);
            int topOffset = position == 0
                    ? horizontalOffset
                    : normalVerticalOffset;

            outRect.top = topOffset;

            RecyclerView.Adapter adapter = parent.getAdapter();
            // The adapter null check covers a RecyclerView with no adapter attached; for rows
            // other than the last, bottom is left as it was passed in.
            if (adapter != null && position == adapter.getItemCount() - 1) {
                outRect.bottom = horizontalOffset;
            }

            outRect.left = horizontalOffset;
            outRect.right = horizontalOffset;
        }
    }

    /**
     * An inner, non-static class so each holder can return its owning adapter; the drawable and
     * colours are resolved once per holder rather than on every bind.
     */
    final class StandViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView queueView;
        private final TextView totalView;
        private final LinearLayout infoLayout;
        private final View currentMarker;
        private final Drawable activeBackground;
        private final @ColorInt int successColor;
        private final @ColorInt int primaryTextColor;
        private final @ColorInt int secondaryTextColor;
        private final @ColorInt int primaryDarkTextColor;

        StandViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_item_stand_title);
            this.queueView = itemView.findViewById(R.id.tv_item_stand_queue);
            this.totalView = itemView.findViewById(R.id.tv_item_stand_total);
            this.infoLayout = itemView.findViewById(R.id.ll_item_stand_info);
            this.currentMarker = itemView.findViewById(R.id.v_item_stand_current_stand_marker);
            this.activeBackground = ResourcesCompat.getDrawable(itemView.getResources(),
                    R.drawable.rounded_button_blue,
                    null);
            this.successColor = ThemeColors.resolveThemeColor(R.attr.color_success, itemView.getContext());
            this.primaryTextColor = ThemeColors.resolveThemeColor(R.attr.color_text_primary, itemView.getContext());
            this.secondaryTextColor = ThemeColors.resolveThemeColor(R.attr.color_text_secondary, itemView.getContext());
            this.primaryDarkTextColor = ContextCompat.getColor(itemView.getContext(), R.color.color_text_primary_dark_theme);
        }

        /**
         * Lets StandClickListener reach the adapter's listener from the holder it is given.
         */
        StandsAdapter getOwnerAdapter() {
            return StandsAdapter.this;
        }

        /**
         * Each property set in one state is also set in the other because holders are recycled;
         * dropping a reset would leave a previous stand's bold title, marker or background on a
         * different row.
         */
        final void bind(@NonNull Stand stand) {
            // id -1 marks the "not at a parking lot" entry
            if (stand.id == -1L) {
                titleView.setText(itemView.getContext().getString(R.string.not_parking_lot));
                infoLayout.setVisibility(View.GONE);
            } else {
                titleView.setText(stand.name);
                infoLayout.setVisibility(View.VISIBLE);
            }
            // In a selected row, queueView shows the position and totalView shows " | " followed
            // by the queue, so queue 12 reads " | 12". An unselected row shows only the queue, in
            // totalView.
            if (stand.isSelected) {
                infoLayout.setBackground(activeBackground);
                currentMarker.setVisibility(View.VISIBLE);
                queueView.setText(stand.position);
                totalView.setText(String.format(" | %s", stand.queue));
                titleView.setTextColor(successColor);
                // The font is loaded from resources on every bind, unlike the colours cached in
                // the constructor.
                titleView.setTypeface(ResourcesCompat.getFont(itemView.getContext(), R.font.roboto_bold));
                totalView.setTextColor(primaryDarkTextColor);
            } else {
                infoLayout.setBackground(null);
                currentMarker.setVisibility(View.GONE);
                queueView.setText("");
                totalView.setText(stand.queue);
                titleView.setTextColor(primaryTextColor);
                titleView.setTypeface(ResourcesCompat.getFont(itemView.getContext(), R.font.roboto_regular));
                totalView.setTextColor(secondaryTextColor);
            }
            // A new listener is created on each bind so the captured stand is always the one
            // shown; the not-at-a-lot row is clickable too and reports its id.
            itemView.setOnClickListener(new StandClickListener(this, stand));
        }
    }
}
