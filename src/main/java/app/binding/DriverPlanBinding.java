/*
 * Binds the driver plan layout to typed fields. inflate builds the view tree from
 * R.layout.view_driver_plan, then looks up each required child by id in a fixed order. It returns
 * a binding that holds the root ConstraintLayout, the plan RecyclerView and the Toolbar. The first
 * lookup that returns null stops the search, and that id is reported by resource name in a
 * NullPointerException, so a caller never receives a binding with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class DriverPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView planList;

    @NonNull
    public final Toolbar toolbar;

    private DriverPlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView planList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.planList = planList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing false keeps the new tree detached: parent, which may be null, only supplies
        // layout params, so the caller must add getRoot() to a container itself.
        View root = inflater.inflate(R.layout.view_driver_plan, parent, false);
        int id;
        missingId: {
            id = R.id.apl_driver_plan;
            AppBarLayout aplDriverPlan = ViewBindings.findChildViewById(root, id);
            if (aplDriverPlan == null) {
                break missingId;
            }

            id = R.id.rv_driver_plan;
            RecyclerView planList = ViewBindings.findChildViewById(root, id);
            if (planList == null) {
                break missingId;
            }

            id = R.id.toolbar_driver_plan;
            Toolbar toolbarDriverPlan = ViewBindings.findChildViewById(root, id);
            if (toolbarDriverPlan == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException here instead of the missing-id exception.
            return new DriverPlanBinding((ConstraintLayout) root, planList, toolbarDriverPlan);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
