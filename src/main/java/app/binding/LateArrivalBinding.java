/*
 * Inflates a layout with a ConstraintLayout root and checks for seven children: six
 * LinearLayoutCompat views whose ids end in numbers, and a title text view. None of the children
 * is kept. The binding exposes only the root, so callers must look the children up again from
 * getRoot(). The first child found missing stops inflation with a NullPointerException that names
 * its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class LateArrivalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LateArrivalBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LateArrivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The view is unattached after inflation; parent only supplies layout params.
        View view = inflater.inflate(R.layout.view_late_arrival, parent, false);
        // Lookups run in the order 10, 15, 20, 25, 3, 5, which is the text order of the id names
        // rather than numeric order. For example, if both the _3 and _10 views were missing, the
        // message would name _10, because that one is checked first.
        int id = R.id.fl_view_late_10;
        LinearLayoutCompat late10 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.fl_view_late_10);
        if (late10 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fl_view_late_15;
        LinearLayoutCompat late15 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.fl_view_late_15);
        if (late15 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fl_view_late_20;
        LinearLayoutCompat late20 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.fl_view_late_20);
        if (late20 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fl_view_late_25;
        LinearLayoutCompat late25 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.fl_view_late_25);
        if (late25 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fl_view_late_3;
        LinearLayoutCompat late3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.fl_view_late_3);
        if (late3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fl_view_late_5;
        LinearLayoutCompat late5 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.fl_view_late_5);
        if (late5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The title is checked last, so it is reported only when all six numbered views exist.
        id = R.id.tv_view_late_title;
        AppCompatTextView lateTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_view_late_title);
        if (lateTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast requires a ConstraintLayout root.
        return new LateArrivalBinding((ConstraintLayout) view);
    }
}
