/*
 * Inflates the read-news layout and binds a button, a close container, a content layout and four
 * text views for count, time, title and type. inflate checks nine children in a fixed order; the
 * first missing one ends the search and is reported by resource name in a NullPointerException.
 * Otherwise the FrameLayout root and seven of the views are stored in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ReadNewsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button button;

    /**
     * A FrameLayout rather than a Button, so callers work with it as a plain container view.
     */
    @NonNull
    public final FrameLayout closeContainer;

    @NonNull
    public final LinearLayoutCompat content;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView type;

    /**
     * Private: instances exist only after inflate has found every required view.
     */
    private ReadNewsBinding(
        @NonNull FrameLayout rootView,
        @NonNull Button button,
        @NonNull FrameLayout closeContainer,
        @NonNull LinearLayoutCompat content,
        @NonNull TextView count,
        @NonNull TextView time,
        @NonNull TextView title,
        @NonNull TextView type
    ) {
        this.rootView = rootView;
        this.button = button;
        this.closeContainer = closeContainer;
        this.content = content;
        this.count = count;
        this.time = time;
        this.title = title;
        this.type = type;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent only provides layout parameters; the inflated view is returned unattached, so the
     * caller adds getRoot() to its hierarchy.
     */
    @NonNull
    public static ReadNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.view_read_news, parent, false);
        // Set before each lookup so a break leaves the missing id behind; with both separators
        // absent, the bottom one is reported because it is checked first.
        int id;
        missingId: {
            id = R.id.btn_read_news;
            Button btnReadNews = ViewBindings.findChildViewById(rootView, id);
            if (btnReadNews == null) {
                break missingId;
            }

            id = R.id.fl_read_news_close;
            FrameLayout flReadNewsClose = ViewBindings.findChildViewById(rootView, id);
            if (flReadNewsClose == null) {
                break missingId;
            }

            id = R.id.ll_read_news_content;
            LinearLayoutCompat llReadNewsContent = ViewBindings.findChildViewById(rootView, id);
            if (llReadNewsContent == null) {
                break missingId;
            }

            id = R.id.tv_read_news_count;
            TextView tvReadNewsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReadNewsCount == null) {
                break missingId;
            }

            id = R.id.tv_read_news_time;
            TextView tvReadNewsTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReadNewsTime == null) {
                break missingId;
            }

            id = R.id.tv_read_news_title;
            TextView tvReadNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReadNewsTitle == null) {
                break missingId;
            }

            id = R.id.tv_read_news_type;
            TextView tvReadNewsType = ViewBindings.findChildViewById(rootView, id);
            if (tvReadNewsType == null) {
                break missingId;
            }

            // The two separators are required but get no field, so removing either from the layout
            // makes inflation throw.
            id = R.id.v_read_news_bottom_separator;
            View vReadNewsBottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (vReadNewsBottomSeparator == null) {
                break missingId;
            }

            id = R.id.v_read_news_top_separator;
            View vReadNewsTopSeparator = ViewBindings.findChildViewById(rootView, id);
            if (vReadNewsTopSeparator == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a different root element in the layout throws
            // ClassCastException here.
            return new ReadNewsBinding((FrameLayout) rootView, btnReadNews, flReadNewsClose, llReadNewsContent, tvReadNewsCount, tvReadNewsTime, tvReadNewsTitle, tvReadNewsType);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
