/*
 * Wraps an already-inflated filter panel made of five groups: date, destination, origin, tags and
 * time. Each group exposes an action icon, a clear frame, a badge, a select frame and a text, for
 * 25 fields in all. bind does not create views: it searches the descendants of a root the caller
 * supplies for 30 required ids, in alphabetical order of their names. It returns a binding only if
 * every id is found, and the five group containers are required but not exposed. The root has to
 * be a LinearLayout; getRootLayout returns it with that type, and getRoot returns it as a plain
 * View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class PrinonoFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView dateAction;

    @NonNull
    public final FrameLayout dateClear;

    /**
     * The date, tags and time badges are image views, while the destination and origin badges are
     * TextViews, so code that handles badges together has to deal with both types.
     */
    @NonNull
    public final AppCompatImageView dateBadge;

    @NonNull
    public final FrameLayout dateSelect;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final AppCompatImageView destinationAction;

    @NonNull
    public final FrameLayout destinationClear;

    /**
     * A TextView, unlike the image badges of the date, tags and time groups; show its state
     * through its text rather than through a drawable.
     */
    @NonNull
    public final TextView destinationBadgeText;

    @NonNull
    public final FrameLayout destinationSelect;

    @NonNull
    public final TextView destinationText;

    @NonNull
    public final AppCompatImageView originAction;

    @NonNull
    public final FrameLayout originClear;

    @NonNull
    public final TextView originBadgeText;

    @NonNull
    public final FrameLayout originSelect;

    @NonNull
    public final TextView originText;

    @NonNull
    public final AppCompatImageView tagsAction;

    @NonNull
    public final FrameLayout tagsClear;

    @NonNull
    public final AppCompatImageView tagsBadge;

    @NonNull
    public final FrameLayout tagsSelect;

    @NonNull
    public final TextView tagsText;

    @NonNull
    public final AppCompatImageView timeAction;

    @NonNull
    public final FrameLayout timeClear;

    @NonNull
    public final AppCompatImageView timeBadge;

    @NonNull
    public final FrameLayout timeSelect;

    @NonNull
    public final TextView timeText;

    /**
     * Arguments are positional and grouped per filter in the order action, clear, badge, select,
     * text. bind must pass them in exactly this order: dateClear and dateSelect, for example, are
     * both FrameLayout, so swapping them would compile and silently wire the wrong views.
     */
    private PrinonoFilterBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView dateAction, @NonNull FrameLayout dateClear,
            @NonNull AppCompatImageView dateBadge, @NonNull FrameLayout dateSelect,
            @NonNull TextView dateText, @NonNull AppCompatImageView destinationAction,
            @NonNull FrameLayout destinationClear, @NonNull TextView destinationBadgeText,
            @NonNull FrameLayout destinationSelect, @NonNull TextView destinationText,
            @NonNull AppCompatImageView originAction, @NonNull FrameLayout originClear,
            @NonNull TextView originBadgeText, @NonNull FrameLayout originSelect,
            @NonNull TextView originText, @NonNull AppCompatImageView tagsAction,
            @NonNull FrameLayout tagsClear, @NonNull AppCompatImageView tagsBadge,
            @NonNull FrameLayout tagsSelect, @NonNull TextView tagsText,
            @NonNull AppCompatImageView timeAction, @NonNull FrameLayout timeClear,
            @NonNull AppCompatImageView timeBadge, @NonNull FrameLayout timeSelect,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.dateAction = dateAction;
        this.dateClear = dateClear;
        this.dateBadge = dateBadge;
        this.dateSelect = dateSelect;
        this.dateText = dateText;
        this.destinationAction = destinationAction;
        this.destinationClear = destinationClear;
        this.destinationBadgeText = destinationBadgeText;
        this.destinationSelect = destinationSelect;
        this.destinationText = destinationText;
        this.originAction = originAction;
        this.originClear = originClear;
        this.originBadgeText = originBadgeText;
        this.originSelect = originSelect;
        this.originText = originText;
        this.tagsAction = tagsAction;
        this.tagsClear = tagsClear;
        this.tagsBadge = tagsBadge;
        this.tagsSelect = tagsSelect;
        this.tagsText = tagsText;
        this.timeAction = timeAction;
        this.timeClear = timeClear;
        this.timeBadge = timeBadge;
        this.timeSelect = timeSelect;
        this.timeText = timeText;
    }

    /**
     * Typed accessor for the same object that getRoot returns, so callers needing LinearLayout
     * methods do not have to cast.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Only caches references into a hierarchy that already exists; calling it twice on the same
     * root gives two bindings that point at the same view objects.
     */
    @NonNull
    public static PrinonoFilterBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its id.
        int id;
        // Each failed lookup breaks here with id set to the missing view. fl_ ids are checked
        // before tv_ ids, so if both the date clear frame and the time text were absent, the date
        // clear frame is the one reported.
        missingId: {
            id = R.id.fl_prinono_date_clear;
            FrameLayout dateClear = ViewBindings.findChildViewById(rootView, id);
            if (dateClear == null) {
                break missingId;
            }

            id = R.id.fl_prinono_date_select;
            FrameLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
            if (dateSelect == null) {
                break missingId;
            }

            id = R.id.fl_prinono_destination_clear;
            FrameLayout destinationClear = ViewBindings.findChildViewById(rootView, id);
            if (destinationClear == null) {
                break missingId;
            }

            id = R.id.fl_prinono_destination_select;
            FrameLayout destinationSelect = ViewBindings.findChildViewById(rootView, id);
            if (destinationSelect == null) {
                break missingId;
            }

            id = R.id.fl_prinono_origin_clear;
            FrameLayout originClear = ViewBindings.findChildViewById(rootView, id);
            if (originClear == null) {
                break missingId;
            }

            id = R.id.fl_prinono_origin_select;
            FrameLayout originSelect = ViewBindings.findChildViewById(rootView, id);
            if (originSelect == null) {
                break missingId;
            }

            id = R.id.fl_prinono_tags_clear;
            FrameLayout tagsClear = ViewBindings.findChildViewById(rootView, id);
            if (tagsClear == null) {
                break missingId;
            }

            id = R.id.fl_prinono_tags_select;
            FrameLayout tagsSelect = ViewBindings.findChildViewById(rootView, id);
            if (tagsSelect == null) {
                break missingId;
            }

            id = R.id.fl_prinono_time_clear;
            FrameLayout timeClear = ViewBindings.findChildViewById(rootView, id);
            if (timeClear == null) {
                break missingId;
            }

            id = R.id.fl_prinono_time_select;
            FrameLayout timeSelect = ViewBindings.findChildViewById(rootView, id);
            if (timeSelect == null) {
                break missingId;
            }

            // Only three image badges are looked up here; the destination and origin badges come
            // later as TextViews, following the alphabetical id order.
            id = R.id.iv_prinono_badge_date;
            AppCompatImageView dateBadge = ViewBindings.findChildViewById(rootView, id);
            if (dateBadge == null) {
                break missingId;
            }

            id = R.id.iv_prinono_badge_tags;
            AppCompatImageView tagsBadge = ViewBindings.findChildViewById(rootView, id);
            if (tagsBadge == null) {
                break missingId;
            }

            id = R.id.iv_prinono_badge_time;
            AppCompatImageView timeBadge = ViewBindings.findChildViewById(rootView, id);
            if (timeBadge == null) {
                break missingId;
            }

            id = R.id.iv_prinono_date_action;
            AppCompatImageView dateAction = ViewBindings.findChildViewById(rootView, id);
            if (dateAction == null) {
                break missingId;
            }

            id = R.id.iv_prinono_destination_action;
            AppCompatImageView destinationAction = ViewBindings.findChildViewById(rootView, id);
            if (destinationAction == null) {
                break missingId;
            }

            id = R.id.iv_prinono_origin_action;
            AppCompatImageView originAction = ViewBindings.findChildViewById(rootView, id);
            if (originAction == null) {
                break missingId;
            }

            id = R.id.iv_prinono_tags_action;
            AppCompatImageView tagsAction = ViewBindings.findChildViewById(rootView, id);
            if (tagsAction == null) {
                break missingId;
            }

            id = R.id.iv_prinono_time_action;
            AppCompatImageView timeAction = ViewBindings.findChildViewById(rootView, id);
            if (timeAction == null) {
                break missingId;
            }

            // Required containers that are not exposed as fields.
            id = R.id.ll_prinono_filter_date;
            // Lookups do not depend on each other, so bind still fails here if a container is
            // missing even though every child found so far exists elsewhere in the tree.
            LinearLayout dateFilter = ViewBindings.findChildViewById(rootView, id);
            if (dateFilter == null) {
                break missingId;
            }

            id = R.id.ll_prinono_filter_destination;
            LinearLayout destinationFilter = ViewBindings.findChildViewById(rootView, id);
            if (destinationFilter == null) {
                break missingId;
            }

            id = R.id.ll_prinono_filter_origin;
            LinearLayout originFilter = ViewBindings.findChildViewById(rootView, id);
            if (originFilter == null) {
                break missingId;
            }

            id = R.id.ll_prinono_filter_tags;
            LinearLayout tagsFilter = ViewBindings.findChildViewById(rootView, id);
            if (tagsFilter == null) {
                break missingId;
            }

            id = R.id.ll_prinono_filter_time;
            LinearLayout timeFilter = ViewBindings.findChildViewById(rootView, id);
            if (timeFilter == null) {
                break missingId;
            }

            // These badge TextViews are fetched in the tv_ range after the containers, because
            // their ids sort there and not next to the image badges.
            id = R.id.tv_prinono_badge_destination;
            TextView destinationBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (destinationBadgeText == null) {
                break missingId;
            }

            id = R.id.tv_prinono_badge_origin;
            TextView originBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (originBadgeText == null) {
                break missingId;
            }

            id = R.id.tv_prinono_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tv_prinono_destination;
            TextView destinationText = ViewBindings.findChildViewById(rootView, id);
            if (destinationText == null) {
                break missingId;
            }

            id = R.id.tv_prinono_origin;
            TextView originText = ViewBindings.findChildViewById(rootView, id);
            if (originText == null) {
                break missingId;
            }

            id = R.id.tv_prinono_tags;
            TextView tagsText = ViewBindings.findChildViewById(rootView, id);
            if (tagsText == null) {
                break missingId;
            }

            id = R.id.tv_prinono_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all 30 lookups succeed, so a root of another
            // type fails with ClassCastException instead of the missing-view message.
            return new PrinonoFilterBinding((LinearLayout) rootView, dateAction, dateClear,
                    dateBadge, dateSelect, dateText, destinationAction, destinationClear,
                    destinationBadgeText, destinationSelect, destinationText, originAction,
                    originClear, originBadgeText, originSelect, originText, tagsAction, tagsClear,
                    tagsBadge, tagsSelect, tagsText, timeAction, timeClear, timeBadge, timeSelect,
                    timeText);
        }
        // Reached only through a break; getResourceName turns the last id tried into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
