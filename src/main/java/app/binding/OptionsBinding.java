/*
 * Inflates R.layout.view_options and collects its progress frame, options list and toolbar into a
 * binding rooted at a CoordinatorLayout. The lookups run inside a labelled block, and each one
 * first stores its id in id. A break on a null result therefore leaves id naming exactly the view
 * that was absent, and the code after the block turns that id into a NullPointerException carrying
 * the resource name. Every lookup in the block must succeed before the private constructor runs,
 * so all exposed fields are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class OptionsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final Toolbar toolbar;

    private OptionsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout progressLayout, @NonNull RecyclerView optionsList,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
        this.optionsList = optionsList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With attachToParent false the root comes back unattached; parent only shapes its layout
        // params, and the caller is responsible for adding getRoot() to the hierarchy.
        View root = inflater.inflate(R.layout.view_options, parent, false);
        int id;
        missingId: {
            // The app bar is checked first, so if both it and a later view are missing, the
            // exception names abl_options rather than the later one.
            id = R.id.abl_options;
            AppBarLayout ablOptions = ViewBindings.findChildViewById(root, id);
            if (ablOptions == null) {
                break missingId;
            }

            id = R.id.fl_options_progress;
            FrameLayout progressLayout = ViewBindings.findChildViewById(root, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.rv_options;
            RecyclerView optionsList = ViewBindings.findChildViewById(root, id);
            if (optionsList == null) {
                break missingId;
            }

            id = R.id.toolbar_options;
            Toolbar toolbarOptions = ViewBindings.findChildViewById(root, id);
            if (toolbarOptions == null) {
                break missingId;
            }

            return new OptionsBinding((CoordinatorLayout) root, progressLayout, optionsList,
                    toolbarOptions);
        }
        // Reached only through a break; getResourceName turns the numeric id left by the failed
        // check into its package:type/name form for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
