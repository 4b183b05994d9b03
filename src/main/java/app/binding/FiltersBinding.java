/*
 * Inflates the filters layout and exposes its radar list and filter switch as typed fields.
 * inflate looks up the list first and then the switch, and builds the binding only when both
 * exist. Otherwise it throws with the first missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * View binding for the view_filters layout.
 */
public final class FiltersBinding implements ViewBinding {

    /**
     * The top element of view_filters must be a LinearLayoutCompat, or the cast in inflate fails.
     */
    @NonNull
    private final LinearLayoutCompat root;
    /**
     * Bound to rv_view_radar_list, which is checked first.
     */
    @NonNull
    public final RecyclerView radarList;
    @NonNull
    public final SwitchButton filterSwitch;

    /**
     * Reached only from inflate, after both children were found non-null.
     */
    private FiltersBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvRadarList, @NonNull SwitchButton sbFilter) {
        this.root = rootView;
        this.radarList = rvRadarList;
        this.filterSwitch = sbFilter;
    }

    /**
     * @return Root LinearLayoutCompat
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates the view_filters layout without attaching it.
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @return {@link FiltersBinding}
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static FiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The root is not attached to parent, so the caller must add getRoot() where it is needed.
        final var root = inflater.inflate(R.layout.view_filters, parent, false);
        final var rvRadarList = ViewBindings.findChildViewById(root, R.id.rv_view_radar_list);
        final int id;
        // Labeled block: a break sends control past the return to the throw, with id set to the
        // missing child's ID.
        debug:
        {
            if (rvRadarList == null) {
                id = R.id.rv_view_radar_list;
                break debug;
            }
            final var sbFilter = ViewBindings.findChildViewById(root, R.id.sb_view_filter);
            if (sbFilter == null) {
                id = R.id.sb_view_filter;
                break debug;
            }
            return new FiltersBinding((LinearLayoutCompat) root, (RecyclerView) rvRadarList, (SwitchButton) sbFilter);
        }
        // Resolves the ID to its resource name for the message; for example, the name ends in
        // id/sb_view_filter when the switch is absent.
        final var missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
