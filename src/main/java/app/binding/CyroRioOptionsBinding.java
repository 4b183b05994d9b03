/*
 * Inflates a layout with a ConstraintLayout root and checks that four children exist: an app bar,
 * an image button, a RecyclerView and the app's own Toolbar. Only the root is stored. The child
 * references are locals that are dropped once the checks pass, so callers who need a child must
 * find it from getRoot(). The checks run in a fixed order, and the first missing view stops
 * inflation with a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class CyroRioOptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CyroRioOptionsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CyroRioOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the caller adds getRoot() to a container.
        View view = inflater.inflate(R.layout.fragment_free_ride_options, parent, false);
        int id = R.id.abl_free_ride_options;
        AppBarLayout freeOptionsBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.abl_free_ride_options);
        if (freeOptionsBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // id is reassigned before each lookup so the error message names the view that is actually
        // missing; reordering lookups without moving the matching assignment would report the
        // wrong name.
        id = R.id.ib_free_ride_options_next;
        ImageButton freeOptionsNext = (ImageButton) ViewBindings.findChildViewById(view, R.id.ib_free_ride_options_next);
        if (freeOptionsNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.rv_fragment_free_options_list;
        RecyclerView freeOptionsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_fragment_free_options_list);
        if (freeOptionsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.toolbar_fragment_free_ride_options;
        Toolbar freeOptionsToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_fragment_free_ride_options);
        if (freeOptionsToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Only the root survives; the four checked children are not passed on.
        return new CyroRioOptionsBinding((ConstraintLayout) view);
    }
}
