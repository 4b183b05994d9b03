/*
 * Inflates a layout with a LinearLayout root and keeps one required child list container in a
 * public field. Instances come only from the static inflate method, which throws a
 * NullPointerException naming the missing id when the child cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class CarsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout carsList;

    private CarsBinding(@NonNull LinearLayout rootView,
                        @NonNull LinearLayout carsList) {
        this.rootView = rootView;
        this.carsList = carsList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The view is not attached to parent; parent is used only for layout params.
        View view = inflater.inflate(R.layout.view_cars, parent, false);
        int id = R.id.ll_cars_list;
        LinearLayout carsList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_cars_list);
        if (carsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // This cast fails with ClassCastException if the layout's root type changes from
        // LinearLayout.
        LinearLayout rootView = (LinearLayout) view;

        return new CarsBinding(rootView, carsList);
    }
}
