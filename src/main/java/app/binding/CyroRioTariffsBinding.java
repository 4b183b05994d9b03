/*
 * Inflates a layout with a ConstraintLayout root and verifies four children: an app bar, a next
 * ImageButton, a RecyclerView and the app's Toolbar. It keeps only the root. The lookups serve
 * purely as presence checks, so a caller must find a child again through getRoot(). The first
 * missing child, in lookup order, aborts inflation with a NullPointerException that carries its
 * resource name.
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

public final class CyroRioTariffsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CyroRioTariffsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CyroRioTariffsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The view is inflated unattached; parent only contributes layout params.
        View view = inflater.inflate(R.layout.fragment_free_ride_tariffs, parent, false);
        int id = R.id.abl_free_ride_tariffs;
        AppBarLayout tariffsBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.abl_free_ride_tariffs);
        if (tariffsBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Updating id before each lookup keeps the exception message tied to the view being
        // checked.
        id = R.id.ib_free_ride_tariff_next;
        ImageButton tariffNext = (ImageButton) ViewBindings.findChildViewById(view, R.id.ib_free_ride_tariff_next);
        if (tariffNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.rv_free_ride_tariffs;
        RecyclerView tariffsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_free_ride_tariffs);
        if (tariffsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.toolbar_free_ride_tariffs;
        Toolbar freeTariffsToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_free_ride_tariffs);
        if (freeTariffsToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
        // thrown.
        return new CyroRioTariffsBinding((ConstraintLayout) view);
    }
}
