/*
 * Inflates the map sheet dialog layout, checks that its map container and label exist, and wraps
 * the root in a binding that exposes only that root through getRoot. A missing child makes inflate
 * throw instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class DialogMapSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogMapSheetBinding(
        @NonNull LinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMapSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters; the view is returned
        // unattached and the caller must add getRoot() to its hierarchy.
        View rootView = inflater.inflate(R.layout.dialog_map_sheet, parent, false);
        int id;
        // id is assigned before each lookup, so after a break it holds the first missing view's
        // id, which the code after the block reports.
        missingId: {
            id = R.id.map_container;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.tv_dialog_map_sheet_label;
            TextView tvDialogMapSheetLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMapSheetLabel == null) {
                break missingId;
            }

            return new DialogMapSheetBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
